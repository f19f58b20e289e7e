/*
 * Warns about use of the deprecated "disabled" attribute on every UI element in the web app and on
 * each component's own actions. Every warning carries the same fixed text with no location.
 */
package de.lanritro.x4.server.webapp.validation;

import com.google.common.base.Strings;

import de.lanritro.x4.server.shared.problem.rest.beans.ProblemDescription;
import de.lanritro.x4.server.shared.webapp.beans.Component;
import de.lanritro.x4.server.shared.webapp.beans.ComponentAction;
import de.lanritro.x4.server.shared.webapp.beans.forms.UiElement;
import de.lanritro.x4.server.webapp.runtime.WebAppRuntime;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

public class DisabledPropertyDeprecateValidator extends ComponentValidator {

    private static final String DEPRECATED = "Disabled property is deprecated. Please use enabled instead";

    @Override
    public Set<ProblemDescription> validate(WebAppRuntime webApp) {
        // UI elements are gathered app-wide rather than per component, and each element yields at
        // most one warning.
        Set<ProblemDescription> warnings = getAllUiElements(webApp, UiElement.class).stream()
            .map(this::validateUiElementProperties)
            .filter(Optional::isPresent)
            .map(Optional::get)
            .collect(Collectors.toSet());

        // Action warnings are added to the same set after the UI element warnings.
        warnings.addAll(validateActionProperties(webApp));

        return warnings;
    }

    private Optional<ProblemDescription> validateUiElementProperties(UiElement uiElement) {
        if (!Strings.isNullOrEmpty(uiElement.getDisabled())) {
            return Optional.of(new ProblemDescription(DEPRECATED, ProblemDescription.Type.WARNING));
        }
        return Optional.empty();
    }

    /**
     * Every component-level action with a non-empty disabled value contributes one warning.
     * Actions on card controls are not examined here.
     */
    private List<ProblemDescription> validateActionProperties(WebAppRuntime webApp) {
        List<ProblemDescription> problems = new ArrayList<>();

        List<Component> allComponents = findAllComponents(webApp);

        for (Component component : allComponents) {
            for (ComponentAction action : component.getActions()) {
                if (!Strings.isNullOrEmpty(action.getDisabled())) {
                    problems.add(new ProblemDescription(DEPRECATED, ProblemDescription.Type.WARNING));
                }
            }
        }

        return problems;
    }
}
