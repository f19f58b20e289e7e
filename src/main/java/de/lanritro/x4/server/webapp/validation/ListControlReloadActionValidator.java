/*
 * Rejects ReloadAction on list components: validate walks all components, keeps ListComponent
 * instances and adds an error for each ReloadAction among their actions, suggesting a reload timer
 * instead.
 */
package de.lanritro.x4.server.webapp.validation;

import de.lanritro.x4.server.shared.problem.rest.beans.ProblemDescription;
import de.lanritro.x4.server.shared.webapp.beans.ListComponent;
import de.lanritro.x4.server.shared.webapp.beans.ReloadAction;
import de.lanritro.x4.server.webapp.runtime.WebAppRuntime;

import java.util.HashSet;
import java.util.Set;

public class ListControlReloadActionValidator extends ComponentValidator {
	
	@Override
	public Set<ProblemDescription> validate(WebAppRuntime webAppRuntime) {
		Set<ProblemDescription> issues = new HashSet<>();
		
		// Each ReloadAction triggers its own add call; components that are not lists are never
		// inspected, even if they carry a ReloadAction.
		findAllComponents(webAppRuntime)
				.stream()
				.filter(e -> e instanceof ListComponent)
				.forEach(component -> component.getActions()
						.stream()
						.filter(action -> action instanceof ReloadAction)
						.forEach(action -> issues.add(
								new ProblemDescription(getReadableComponentName(component, webAppRuntime)
										+ ": ReloadAction is not supposed to work in ListComponent. Please use ReloadTimer instead.",
										ProblemDescription.Type.ERROR)))
						);
		
		return issues;
	}
}
