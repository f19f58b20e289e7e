/*
 * Examines every ExternalWebComponent in the web app. Each one always gets a cookie-consent
 * warning, plus an error when url and process are both set.
 */
package de.lanritro.x4.server.webapp.validation;

import com.google.common.base.Strings;

import de.lanritro.x4.server.shared.problem.rest.beans.ProblemDescription;
import de.lanritro.x4.server.shared.webapp.beans.ExternalWebComponent;
import de.lanritro.x4.server.webapp.runtime.WebAppRuntime;

import java.util.HashSet;
import java.util.Set;

public class ExternalWebComponentValidator extends ComponentValidator {

    @Override
    public Set<ProblemDescription> validate(WebAppRuntime webApp) {
        Set<ProblemDescription> errors = new HashSet<>();
        // Keeps only ExternalWebComponent instances so the helpers can use their url and process
        // accessors.
        findAllComponents(webApp).stream()
                .filter(ExternalWebComponent.class::isInstance)
                .map(ExternalWebComponent.class::cast)
                .forEach(component -> validateComponent(component, errors, webApp));

        return errors;
    }

    private void validateComponent(ExternalWebComponent component, Set<ProblemDescription> errors, WebAppRuntime webAppRuntime) {

        // Added unconditionally, so every external web component produces at least this warning.
        errors.add(new ProblemDescription(getReadableComponentName(component, webAppRuntime) + ": The external website has to deal with the cookie consent\"", ProblemDescription.Type.WARNING));

        checkAttributes(component, errors, webAppRuntime);
    }

    private void checkAttributes(ExternalWebComponent component, Set<ProblemDescription> errors, WebAppRuntime webAppRuntime) {
        // Only the combination is rejected. A component with neither url nor process is not
        // reported here.
        if (!Strings.isNullOrEmpty(component.getUrl()) && !Strings.isNullOrEmpty(component.getProcess())) {
            errors.add(new ProblemDescription(getReadableComponentName(component, webAppRuntime) + ": ExternalWebComponent is not allowed to have url and process together", ProblemDescription.Type.ERROR));
        }
    }
}
