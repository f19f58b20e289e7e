/*
 * Reports each BoxLayout in every component of the web app whose numeric size attributes fall
 * outside 0 to 100. Width and height are checked only when the units are percent or unset, while
 * the four paddings are checked regardless of units. Each out-of-range value adds its own error to
 * one set shared by all components.
 */
package de.lanritro.x4.server.webapp.validation;

import static de.lanritro.x4.server.shared.problem.rest.beans.ProblemDescription.Type.ERROR;

import de.lanritro.x4.server.shared.problem.rest.beans.ProblemDescription;
import de.lanritro.x4.server.shared.webapp.beans.Component;
import de.lanritro.x4.server.shared.webapp.beans.forms.layout.Unit;
import de.lanritro.x4.server.shared.webapp.beans.forms.layout.box.BoxLayout;
import de.lanritro.x4.server.webapp.runtime.WebAppRuntime;

import java.util.HashSet;
import java.util.Set;

/**
 * Validates whether size attributes in {@link BoxLayout} do not exceed certain
 * boundaries.
 *
 */
public class BoxLayoutSizeAttributesValidator extends ComponentValidator {
    @Override
    public Set<ProblemDescription> validate(WebAppRuntime webApp) {
        // A single set collects problems from all components, so equal problems are kept once.
        Set<ProblemDescription> issues = new HashSet<>();

        findAllComponents(webApp).stream().forEach(component -> validateComponent(webApp, component, issues));

        return issues;
    }

    private void validateComponent(WebAppRuntime webAppRuntime, Component component, Set<ProblemDescription> issues) {
        getAllUiElements(component, BoxLayout.class)
                .stream()
                .forEach(uiElement -> validateSizeAttributes(webAppRuntime, component, uiElement, issues));
    }

    private void validateSizeAttributes(WebAppRuntime webAppRuntime, Component component, BoxLayout boxLayout, Set<ProblemDescription> issues) {
        // The two checks are independent, so one layout can yield up to six problems.
        validateNonPaddingAttributes(webAppRuntime, component, boxLayout, issues);
        validatePaddingAttributes(webAppRuntime, component, boxLayout, issues);
    }

    private void validateNonPaddingAttributes(WebAppRuntime webAppRuntime, Component component, BoxLayout boxLayout, Set<ProblemDescription> issues) {
        // Unset units count as percent, so a width of 150 with no units is reported.
        if (isUnitsPercent(boxLayout.getUnits())) {
            if (isInvalid(boxLayout.getWidth())) {
                issues.add(new ProblemDescription(
                        getReadableComponentName(component, webAppRuntime) + ": When percents used as units in BoxLayout, width has to be in range from 0 to 100",
                        ERROR));
            }
            if (isInvalid(boxLayout.getHeight())) {
                issues.add(new ProblemDescription(
                        getReadableComponentName(component, webAppRuntime) + ": When percents used as units in BoxLayout, height has to be in range from 0 to 100",
                        ERROR));
            }
        }
    }

    private void validatePaddingAttributes(WebAppRuntime webAppRuntime, Component component, BoxLayout boxLayout, Set<ProblemDescription> issues) {
        // Each padding is checked separately, so a layout with all four paddings at 120 yields
        // four problems.
        if (isInvalid(boxLayout.getPaddingBottom())) {
            issues.add(new ProblemDescription(
                    getReadableComponentName(component, webAppRuntime) + ": When percents used as units in BoxLayout, paddingBottom has to be in range from 0 to 100",
                    ERROR));
        }

        if (isInvalid(boxLayout.getPaddingLeft())) {
            issues.add(new ProblemDescription(
                    getReadableComponentName(component, webAppRuntime) + ": When percents used as units in BoxLayout, paddingLeft has to be in range from 0 to 100",
                    ERROR));
        }

        if (isInvalid(boxLayout.getPaddingTop())) {
            issues.add(new ProblemDescription(
                    getReadableComponentName(component, webAppRuntime) + ": When percents used as units in BoxLayout, paddingTop has to be in range from 0 to 100",
                    ERROR));
        }

        if (isInvalid(boxLayout.getPaddingRight())) {
            issues.add(new ProblemDescription(
                    getReadableComponentName(component, webAppRuntime) + ": When percents used as units in BoxLayout, paddingRight has to be in range from 0 to 100",
                    ERROR));
        }
    }

    private boolean isUnitsPercent(Unit units) {
        return units == Unit.percents || units == null;
    }

    private boolean isInvalid(Integer attribute) {
        // Null means not set and passes. Both bounds are inclusive: 0 and 100 pass, while -1 and
        // 101 fail.
        return attribute != null && (attribute < 0 || attribute > 100);
    }
}
