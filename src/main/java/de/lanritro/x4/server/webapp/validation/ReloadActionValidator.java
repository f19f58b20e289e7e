/*
 * For every component from findAllComponents, gathers the component's own actions together with
 * the actions of the CardControl elements found by getAllUiElements. It reports each ReloadAction
 * that defines neither a process nor a componentName, and a reload action with either one set
 * passes.
 */
package de.lanritro.x4.server.webapp.validation;

import com.google.common.base.Strings;
import com.google.common.collect.Streams;

import de.lanritro.x4.server.shared.problem.rest.beans.ProblemDescription;
import de.lanritro.x4.server.shared.problem.rest.beans.ProblemDescription.Type;
import de.lanritro.x4.server.shared.webapp.beans.Component;
import de.lanritro.x4.server.shared.webapp.beans.ReloadAction;
import de.lanritro.x4.server.shared.webapp.beans.forms.CardControl;
import de.lanritro.x4.server.webapp.runtime.WebAppRuntime;

import java.util.HashSet;
import java.util.Set;

public class ReloadActionValidator extends ComponentValidator {

    @Override
    public Set<ProblemDescription> validate(WebAppRuntime webApp) {
        Set<ProblemDescription> errors = new HashSet<>();

        findAllComponents(webApp).stream()
                .forEach(component -> checkActions(component, errors, webApp));

        return errors;
    }

    @SuppressWarnings("unchecked")
    private void checkActions(Component component, Set<ProblemDescription> errors, WebAppRuntime webAppRuntime) {
        // The concat merges both sources into one stream so that the same filter applies to
        // component actions and card actions. Each failing reload action adds a message naming
        // only the component, so two bad actions in one component produce identical text.
        Streams.concat(component.getActions().stream(),
                getAllUiElements(component, CardControl.class)
                        .stream().flatMap(e -> e.getActions().stream()))
                .filter(action -> action instanceof ReloadAction && Strings.isNullOrEmpty(((ReloadAction) action).getProcess())
                        && Strings.isNullOrEmpty(((ReloadAction) action).getComponentName()))
                .forEach(action -> errors.add(new ProblemDescription("Reload action in "
                        + getReadableComponentName(component, webAppRuntime) + " has neither componentName nor process defined", Type.ERROR)));
    }

}
