/*
 * Checks a web app's access-right setup and collects the problems into a set. A public-access
 * login combined with rights on any module or on the login itself yields a not-for-public problem.
 * Without a public-access configuration, each module is checked instead for defining both the
 * single accessRight attribute and the AccessRights list, and for rights names that repeat.
 */
package de.lanritro.x4.server.webapp.validation;

import de.lanritro.x4.server.shared.problem.rest.beans.ProblemDescription;
import de.lanritro.x4.server.shared.webapp.beans.Module;
import de.lanritro.x4.server.shared.webapp.beans.WebApp;
import de.lanritro.x4.server.shared.webapp.beans.configuration.Configuration;
import de.lanritro.x4.server.webapp.problemdescription.AccessRightsNotForPublicProblemDescription;
import de.lanritro.x4.server.webapp.runtime.WebAppRuntime;
import de.lanritro.x4.server.webapp.runtime.model.WebAppRuntimeModel;

import java.util.HashSet;
import java.util.Optional;
import java.util.Set;

import org.apache.hbase.thirdparty.com.google.common.base.Strings;

public class AccessRightsDefinitionValidator extends ComponentValidator {

	@Override
	public Set<ProblemDescription> validate(WebAppRuntime webAppRuntime) {
		Set<ProblemDescription> issues = new HashSet<>();
		
		WebApp webApp = webAppRuntime.getWebApp().getModel();
		Optional<Configuration> configOptional = webAppRuntime.getConfiguration().map(WebAppRuntimeModel::getModel);
		validateAccessRightsDefinitions(webApp, configOptional, issues);
		
		// Only validate this if there are no configured rights
		// for public access because the second check is included in this check
		if(issues.stream().noneMatch(AccessRightsNotForPublicProblemDescription.class::isInstance)) {
			// A public app with no rights anywhere reaches this branch and produces no issues,
			// because module rights would already have been reported above.
			if(configOptional.isPresent() && configOptional.get().getLogin().isPublicAccess()) {
				if(webApp.getModules().stream().anyMatch(module -> !getModuleAccessRights(module).isEmpty())) {
					issues.add(new AccessRightsNotForPublicProblemDescription());
				}
			} else {
				// Runs when there is no configuration or the login is not public.
				webApp.getModules().stream().forEach(module -> validateAccessRightsUsage(module, issues));
			}
		}
		
		return issues;
	}

	private void validateAccessRightsDefinitions(WebApp webApp, Optional<Configuration> configOptional,
			Set<ProblemDescription> issues) {
		// Reported when the login is public and either some module has rights or the login lists a
		// non-empty access right.
		if(configOptional.isPresent() && configOptional.get().getLogin().isPublicAccess() && 
				( hasAnyAccessRights(webApp) || ( configOptional.get().getLogin() != null 
						&& configOptional.get().getLogin().getAccessRight() != null
						&& !configOptional.get().getLogin().getAccessRight().isEmpty()) )) {
			issues.add(new AccessRightsNotForPublicProblemDescription());
		}
	}

	private boolean hasAnyAccessRights(WebApp webApp) {
		return webApp.getModules().stream().map(this::getModuleAccessRights).anyMatch(e -> !e.isEmpty());
	}

	private void validateAccessRightsUsage(Module module, Set<ProblemDescription> issues) {
		if(!Strings.isNullOrEmpty(module.getAccessRight()) && !module.getAccessRights().isEmpty()) {
			issues.add(new ProblemDescription("Module " + module.getPath() + " has both accessRight attribute and AccessRights list defined.", 
					ProblemDescription.Type.ERROR));
		}
		
		// Set.add returns false for a name already seen, so each repeat after the first is
		// reported: rights A, B, A give one issue for A.
		Set<String> set = new HashSet<>();
		getModuleAccessRights(module).stream()
			.filter(e -> !set.add(e.getName()))
			.forEach(e -> issues.add(new ProblemDescription("Access right " + e.getName() + " is used multiple times in module " + module.getPath(), 
					ProblemDescription.Type.ERROR)));
	}
	
}
