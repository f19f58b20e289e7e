/*
 * Reports an error wherever both enabled and disabled are set on the same UI element or component
 * action. validate walks each component, checks its UI elements and then its own actions, and adds
 * into one shared set. Each message is prefixed with the component's readable name and ends with a
 * suffix telling whether controls or actions were affected.
 */
package de.lanritro.x4.server.webapp.validation;

import com.google.common.base.Strings;

import de.lanritro.x4.server.shared.problem.rest.beans.ProblemDescription;
import de.lanritro.x4.server.shared.webapp.beans.Component;
import de.lanritro.x4.server.shared.webapp.beans.ComponentAction;
import de.lanritro.x4.server.shared.webapp.beans.forms.UiElement;
import de.lanritro.x4.server.webapp.runtime.WebAppRuntime;

import java.util.HashSet;
import java.util.Set;

public class EnabledOrDisabledValidator extends ComponentValidator {

    private static final String VALIDATION_MESSAGES = "Both properties (Enabled and Disabled) together are not allowed";

    /**
     * Covers the UI elements contained in this component, labelled with this component's name.
     */
    private void checkUiElements(WebAppRuntime webAppRuntime, Component component, Set<ProblemDescription> issues) {
        getAllUiElements(component, UiElement.class)
            .forEach(e -> validateUiElementProperties(webAppRuntime, e, component, issues));
    }

    private void validateUiElementProperties(WebAppRuntime webAppRuntime, UiElement uiElement,
                                             Component component, Set<ProblemDescription> issues) {
        if (isDisabledAndEnabledPresent(uiElement.getDisabled(), uiElement.getEnabled())) {
            issues.add(new ProblemDescription(new StringBuilder()
                .append(getReadableComponentName(component, webAppRuntime))
                .append(":").append(VALIDATION_MESSAGES)
                .append(" for controls.").toString(), ProblemDescription.Type.ERROR));
        }
    }

    /**
     * Only actions declared directly on the component are checked.
     */
    private void validateActionProperties(WebAppRuntime webAppRuntime, Component component, Set<ProblemDescription> issues) {
        for (ComponentAction action : component.getActions()) {
            if (isDisabledAndEnabledPresent(action.getDisabled(), action.getEnabled())) {
                issues.add(new ProblemDescription(new StringBuilder()
                    .append(getReadableComponentName(component, webAppRuntime))
                    .append(": ").append(VALIDATION_MESSAGES)
                    .append(" in the actions").toString(), ProblemDescription.Type.ERROR));
            }
        }
    }

    /**
     * Both values must be non-null and non-empty. Example: disabled "true" with enabled "" is not
     * flagged.
     */
    private boolean isDisabledAndEnabledPresent(String disabled, String enabled) {
        return !Strings.isNullOrEmpty(disabled) && !Strings.isNullOrEmpty(enabled);
    }

    @Override
    public Set<ProblemDescription> validate(WebAppRuntime webApp) {
        Set<ProblemDescription> issuesGeneral = new HashSet<>();
        for (Component component : findAllComponents(webApp)) {
            checkUiElements(webApp, component, issuesGeneral);
            validateActionProperties(webApp, component, issuesGeneral);
        }
        return issuesGeneral;
    }
}
