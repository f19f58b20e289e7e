/*
 * Emits warnings for FlowLayout elements found in every component. At most one column-related
 * warning is produced per layout, and a horizontal direction is checked separately. A layout can
 * therefore receive two warnings.
 */
package de.lanritro.x4.server.webapp.validation;

import static java.util.Objects.nonNull;

import de.lanritro.x4.server.shared.problem.rest.beans.ProblemDescription;
import de.lanritro.x4.server.shared.webapp.beans.Component;
import de.lanritro.x4.server.shared.webapp.beans.forms.layout.flow.FlowDirection;
import de.lanritro.x4.server.shared.webapp.beans.forms.layout.flow.FlowLayout;
import de.lanritro.x4.server.webapp.runtime.WebAppRuntime;

import java.util.HashSet;
import java.util.Set;

public class FlowLayoutValidator extends ComponentValidator {

    @Override
    public Set<ProblemDescription> validate(WebAppRuntime webApp) {
        Set<ProblemDescription> issues = new HashSet<>();
        findAllComponents(webApp).stream()
            .forEach(component -> validateComponent(webApp, component, issues));
        return issues;
    }

    private void validateComponent(WebAppRuntime webAppRuntime, Component component,
        Set<ProblemDescription> issues) {
        getAllUiElements(component, FlowLayout.class).stream().forEach(uiElement ->
            validateFlowLayout(webAppRuntime, component, uiElement, issues));
    }

    private void validateFlowLayout(WebAppRuntime webAppRuntime, Component component,
        FlowLayout flowLayout, Set<ProblemDescription> issues) {
        // The first matching condition wins. Example: useColumns true with direction horizontal
        // gives the column deprecation here and the horizontal deprecation below, while useColumns
        // null gives no column warning at all.
        if (hasColumns(flowLayout)) {
            issues.add(new ProblemDescription(getReadableComponentName(component, webAppRuntime) +
                ": useColumns, columns, columnsTablet and columnsMobile attributes are deprecated." +
                " Please use GridLayout or ResponsiveLayout instead.", ProblemDescription.Type.WARNING));
        } else if (hasColumnsWhenNotUseColumns(flowLayout)) {
            issues.add(new ProblemDescription(getReadableComponentName(component, webAppRuntime) +
                ": columns, columnsTablet and columnsMobile attributes do not have effect" +
                " because useColumns is false.", ProblemDescription.Type.WARNING));
        } else if (hasDirectionVerticalAndUseColumns(flowLayout)){
            issues.add(new ProblemDescription(getReadableComponentName(component, webAppRuntime) +
                ": useColumns attribute does not have effect because the direction is vertical.",
                ProblemDescription.Type.WARNING));
        }

        if (hasDirectionHorizontal(flowLayout)) {
            issues.add(new ProblemDescription(getReadableComponentName(component, webAppRuntime) +
                ": Horizontal flow layout is deprecated. Please use GridLayout or ResponsiveLayout instead.",
                ProblemDescription.Type.WARNING));
        }
    }

    /**
     * A null direction counts as not vertical, so useColumns true with no direction is treated as
     * deprecated column use.
     */
    private boolean hasColumns(FlowLayout flowLayout) {
        return nonNull(flowLayout.getUseColumns()) && flowLayout.getUseColumns() &&
            !FlowDirection.vertical.equals(flowLayout.getDirection());
    }

    /**
     * Requires useColumns to be explicitly false, and any one of the three column counts being set
     * is enough.
     */
    private boolean hasColumnsWhenNotUseColumns(FlowLayout flowLayout) {
        return nonNull(flowLayout.getUseColumns()) && !flowLayout.getUseColumns() &&
            (nonNull(flowLayout.getColumns()) || nonNull(flowLayout.getColumnsMobile()) ||
                nonNull(flowLayout.getColumnsTablet()));
    }

    private boolean hasDirectionVerticalAndUseColumns(FlowLayout flowLayout) {
        return nonNull(flowLayout.getUseColumns()) && flowLayout.getUseColumns() &&
            FlowDirection.vertical.equals(flowLayout.getDirection());
    }

    private boolean hasDirectionHorizontal(FlowLayout flowLayout) {
        // A null direction is not horizontal, so it never triggers this warning.
        return flowLayout.getDirection() == FlowDirection.horizontal;
    }
}
