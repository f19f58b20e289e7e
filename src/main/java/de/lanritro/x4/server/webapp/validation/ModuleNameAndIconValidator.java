/*
 * Reports one error for each module from findAllModules when both its displayName and its iconUrl
 * are null or empty.
 */
package de.lanritro.x4.server.webapp.validation;

import com.google.common.base.Strings;

import de.lanritro.x4.server.shared.problem.rest.beans.ProblemDescription;
import de.lanritro.x4.server.shared.problem.rest.beans.ProblemDescription.Type;
import de.lanritro.x4.server.shared.webapp.beans.Module;
import de.lanritro.x4.server.webapp.runtime.WebAppRuntime;

import java.util.HashSet;
import java.util.Set;

/**
 * Check that a module has at least a displayName or an iconUrl.
 *
 */
public class ModuleNameAndIconValidator extends ComponentValidator {

    @Override
    public Set<ProblemDescription> validate(WebAppRuntime webApp) {
        Set<ProblemDescription> issues = new HashSet<>();

        findAllModules(webApp).forEach(module -> validateModule(module, issues));

        return issues;
    }

    private void validateModule(Module module, Set<ProblemDescription> issues) {
        // Either field alone is enough to pass. The message does not name the module, so several
        // failing modules produce the same text.
        if (Strings.isNullOrEmpty(module.getDisplayName()) && Strings.isNullOrEmpty(module.getIconUrl())) {
            issues.add(new ProblemDescription(
                    "Module has to have either an iconUrl or a displayName", Type.ERROR));
        }
    }

}
