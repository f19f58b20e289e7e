/*
 * Visits every component from findAllComponents and, for each action with a non-empty parameter
 * list, reports parameter keys that occur more than once in that action. Keys are compared only
 * within a single action, so the same key in two actions is allowed.
 */
package de.lanritro.x4.server.webapp.validation;

import de.lanritro.x4.server.shared.problem.rest.beans.ProblemDescription;
import de.lanritro.x4.server.shared.problem.rest.beans.ProblemDescription.Type;
import de.lanritro.x4.server.shared.webapp.beans.Action;
import de.lanritro.x4.server.shared.webapp.beans.Component;
import de.lanritro.x4.server.shared.webapp.beans.Parameter;
import de.lanritro.x4.server.webapp.runtime.WebAppRuntime;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

public class ParameterValidator extends ComponentValidator {

    @Override
    public Set<ProblemDescription> validate(WebAppRuntime webApp) {
        Set<ProblemDescription> errors = new HashSet<>();

        findAllComponents(webApp).stream()
                .forEach(component -> checkAttributes(component, errors, webApp));
        return errors;
    }

    private void checkAttributes(Component component, Set<ProblemDescription> errors, WebAppRuntime webAppRuntime) {
        // Actions with a null or empty parameter list are skipped, since they cannot hold
        // duplicates.
        component.getActions().stream()
                .filter(action -> action.getParameters() != null && !action.getParameters().isEmpty())
                .forEach(action -> findDuplicatedKeys(action, component, errors, webAppRuntime));

    }

    private void findDuplicatedKeys(Action action, Component component, Set<ProblemDescription> errors,
            WebAppRuntime webAppRuntime) {
        final List<String> keyList = action
                .getParameters().stream().map(Parameter::getKey).collect(Collectors.toList());
        // Collections.frequency rescans the whole key list for each entry, so the cost grows with
        // the square of the parameter count. A problem is built for every occurrence of a repeated
        // key; for keys [id, id, name] the message for id is built twice with the same text.
        keyList.stream().filter(i -> Collections.frequency(keyList, i) > 1)
                .forEach(key -> errors.add(new ProblemDescription(
                        getReadableComponentName(component, webAppRuntime) + ": Parameter '" + key + "' is duplicated in an action",
                                Type.ERROR
                )));
    }

}
