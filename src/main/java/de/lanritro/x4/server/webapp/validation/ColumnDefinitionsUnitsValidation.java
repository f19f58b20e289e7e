/*
 * Reports an ERROR for every grid layout inside a detail component whose column definitions mix
 * sized units with other units. validate selects the detail components, validateComponent finds
 * their GridLayout elements, and validateLayout applies the rule to each layout, naming the
 * component in the message.
 */
package de.lanritro.x4.server.webapp.validation;

import static de.lanritro.x4.server.shared.problem.rest.beans.ProblemDescription.Type.ERROR;

import de.lanritro.x4.server.shared.problem.rest.beans.ProblemDescription;
import de.lanritro.x4.server.shared.webapp.beans.DetailComponent;
import de.lanritro.x4.server.shared.webapp.beans.forms.layout.Unit;
import de.lanritro.x4.server.shared.webapp.beans.forms.layout.grid.GridLayout;
import de.lanritro.x4.server.webapp.runtime.WebAppRuntime;

import java.util.HashSet;
import java.util.Set;

/**
 * check layout units of layout elements
 *
 */
public class ColumnDefinitionsUnitsValidation extends ComponentValidator {

    @Override
    public Set<ProblemDescription> validate(WebAppRuntime webApp) {
        Set<ProblemDescription> issues = new HashSet<>();
        findAllComponents(webApp).stream()
                                 .filter(DetailComponent.class::isInstance)
                                 .map(DetailComponent.class::cast)
                                 .forEach(component -> validateComponent(webApp, component, issues));
        return issues;
    }

    private void validateComponent(WebAppRuntime webAppRuntime, DetailComponent component,
            Set<ProblemDescription> issues) {
        getAllUiElements(component, GridLayout.class).forEach(gridLayout -> validateLayout(webAppRuntime, component,
                gridLayout, issues));
    }

    private void validateLayout(WebAppRuntime webAppRuntime, DetailComponent component, GridLayout layout,
            Set<ProblemDescription> issues) {
        // The rule fails when at least one column uses percents or pixels but not every column
        // does. For example, [pixels, percents] passes and [pixels, any other unit] fails, while a
        // layout with no columns passes because anyMatch is false.
        if (layout.getColumnDefinitions()
                  .stream()
                  .anyMatch(e -> e.getUnits() == Unit.percents || e.getUnits() == Unit.pixels)
                && !layout.getColumnDefinitions()
                          .stream()
                          .allMatch(e -> e.getUnits() == Unit.percents || e.getUnits() == Unit.pixels)) {
            issues.add(new ProblemDescription(getReadableComponentName(component, webAppRuntime)
                    + ": GridLayout - all column definitions must either use no units or use pixels and percents",
                    ERROR));
        }
    }
}
