/*
 * Reports an error when more than one module of the web app is marked as the default module.
 */
package de.lanritro.x4.server.webapp.validation;

import de.lanritro.x4.server.shared.problem.rest.beans.ProblemDescription;
import de.lanritro.x4.server.shared.webapp.beans.Module;
import de.lanritro.x4.server.webapp.runtime.WebAppRuntime;

import java.util.HashSet;
import java.util.Set;

public class AppHasExactlyOneDefaultModuleValidator extends ComponentValidator {
	@Override
	public Set<ProblemDescription> validate(WebAppRuntime webApp) {
		Set<ProblemDescription> issues = new HashSet<>();
		
		long defaultModules = findAllModules(webApp).stream().filter(Module::isDefaultModule).count();
		
        // Only counts above one are reported; an app with zero default modules produces no issue.
        if( defaultModules > 1 ) {
        	issues.add(new ProblemDescription("The App has more than one default module set.", ProblemDescription.Type.ERROR));
        }
		
		return issues;
	}
}
