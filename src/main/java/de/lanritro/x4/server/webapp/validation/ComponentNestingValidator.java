/*
 * Limits component nesting to two levels. It takes the components of all modules, gathers their
 * subcomponents, and adds an ERROR for each subcomponent that itself has child components. For
 * example, module component A with subcomponent B passes, but if B also contains C, B is reported
 * by its readable name.
 */
package de.lanritro.x4.server.webapp.validation;

import static de.lanritro.x4.server.shared.problem.rest.beans.ProblemDescription.Type.ERROR;

import de.lanritro.x4.server.shared.problem.rest.beans.ProblemDescription;
import de.lanritro.x4.server.shared.webapp.beans.Component;
import de.lanritro.x4.server.webapp.runtime.WebAppRuntime;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * check component nestings
 *
 */
public class ComponentNestingValidator extends ComponentValidator {

    @Override
    public Set<ProblemDescription> validate(WebAppRuntime webApp) {
        Set<ProblemDescription> errors = new HashSet<>();
        List<Component> moduleComponents = allModuleComponents(webApp.getWebApp().getModel());
        List<Component> subComponents = allSubComponents(moduleComponents);
        subComponents.stream()
                     .filter(sc -> !sc.getComponents().isEmpty())
                     .forEach(sc -> errors.add(new ProblemDescription(getReadableComponentName(sc, webApp)
                            + " has subcomponents but this is currently not supported. "
                            + "Only two levels are supported.", ERROR)));
        return errors;
    }
}
