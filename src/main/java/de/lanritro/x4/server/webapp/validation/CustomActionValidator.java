/*
 * Reports one error for each custom action that has neither displayName nor iconUrl. It checks
 * actions declared directly on every component and actions on card controls inside it.
 */
package de.lanritro.x4.server.webapp.validation;

import com.google.common.base.Strings;
import com.google.common.collect.Streams;

import de.lanritro.x4.server.shared.problem.rest.beans.ProblemDescription;
import de.lanritro.x4.server.shared.webapp.beans.Component;
import de.lanritro.x4.server.shared.webapp.beans.CustomAction;
import de.lanritro.x4.server.shared.webapp.beans.forms.CardControl;
import de.lanritro.x4.server.webapp.runtime.WebAppRuntime;

import java.util.HashSet;
import java.util.Set;

public class CustomActionValidator extends ComponentValidator {

    @Override
    public Set<ProblemDescription> validate(WebAppRuntime webApp) {
        Set<ProblemDescription> errors = new HashSet<>();
        findAllComponents(webApp).stream().forEach(component -> checkActions(component, errors, webApp));
        return errors;
    }

    private void checkActions(Component component, Set<ProblemDescription> errors, WebAppRuntime webAppRuntime) {
        // Both sources are merged into one stream. The message names the owning component, not the
        // card control, so two bad actions in one component produce identically worded problems.
        Streams.concat(component.getActions().stream(),
                getAllUiElements(component, CardControl.class).stream().flatMap(e -> e.getActions().stream()))
                .filter(action -> action instanceof CustomAction && Strings.isNullOrEmpty(((CustomAction) action).getDisplayName()) && Strings.isNullOrEmpty(((CustomAction) action).getIconUrl()))
                .forEach(action -> errors.add(new ProblemDescription("Custom action in " + getReadableComponentName(component, webAppRuntime) + " has neither displayName nor iconUrl", ProblemDescription.Type.ERROR)));
    }

}
