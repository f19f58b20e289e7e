/*
 * For each module, counts the components flagged as default across menuStructure and all their
 * subcomponents. An error is reported when the count is zero or greater than one, so only modules
 * with exactly one default component pass.
 */
package de.lanritro.x4.server.webapp.validation;

import de.lanritro.x4.server.shared.problem.rest.beans.ProblemDescription;
import de.lanritro.x4.server.shared.problem.rest.beans.ProblemDescription.Type;
import de.lanritro.x4.server.shared.webapp.beans.Component;
import de.lanritro.x4.server.shared.webapp.beans.Module;
import de.lanritro.x4.server.webapp.runtime.WebAppRuntime;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ModuleHasExactlyOneDefaultComponentValidator extends ComponentValidator {

    @Override
    public Set<ProblemDescription> validate(WebAppRuntime webApp) {
        Set<ProblemDescription> issues = new HashSet<>();

        for (Module module : findAllModules(webApp)) {
            List<Component> components = menuStructure(module);
            // addAll mutates the list returned by menuStructure, so that list must be modifiable.
            // The merged list lets a default set on a nested component satisfy the rule.
            components.addAll(allSubComponents(components));
            
            // Example: a module with one default at the top and one in a nested child counts 2 and
            // gets the "more than one" error.
            long defaultComponents = components.stream().filter(Component::isDefaultComponent).count();

            if (defaultComponents == 0) {
                issues.add(new ProblemDescription(
                        "The Module " + module.getPath() + " has no defaultComponent set.", Type.ERROR));
            } else if (defaultComponents > 1) {
                issues.add(new ProblemDescription(
                        "The Module " + module.getPath() + " has more than one defaultComponent set.", Type.ERROR));
            }

        }
        return issues;
    }

}
