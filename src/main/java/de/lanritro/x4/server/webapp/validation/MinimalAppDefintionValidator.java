/*
 * Reports an error when the web app model's path is null or empty, and another when its module
 * list is empty. Both checks always run, so one call can return two problems.
 */
package de.lanritro.x4.server.webapp.validation;

import com.google.common.base.Strings;

import de.lanritro.x4.server.shared.problem.rest.beans.ProblemDescription;
import de.lanritro.x4.server.shared.problem.rest.beans.ProblemDescription.Type;
import de.lanritro.x4.server.webapp.runtime.WebAppRuntime;

import java.util.HashSet;
import java.util.Set;

public class MinimalAppDefintionValidator implements WebAppConfigValidator {

    @Override
    public Set<ProblemDescription> validate(WebAppRuntime webApp) {
        Set<ProblemDescription> issues = new HashSet<>();

        if (Strings.isNullOrEmpty(webApp.getWebApp().getModel().getPath())) {
            issues.add(new ProblemDescription(
                    "WebApp configuration path is mandatory", Type.ERROR));
        }

        // Only an empty list is caught here, so the model must supply a non-null module list.
        if (webApp.getWebApp().getModel().getModules().isEmpty()) {
            issues.add(new ProblemDescription("at least one module needs to be defined", Type.ERROR));
        }

        return issues;
    }

}
