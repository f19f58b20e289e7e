/*
 * Reports an error for each master detail component whose master section is missing, or holds no
 * components either directly or within its tab groups.
 */
package de.lanritro.x4.server.webapp.validation;

import de.lanritro.x4.server.shared.problem.rest.beans.ProblemDescription;
import de.lanritro.x4.server.shared.webapp.beans.MasterDetailComponent;
import de.lanritro.x4.server.shared.webapp.beans.TabGroup;
import de.lanritro.x4.server.webapp.runtime.WebAppRuntime;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

/**
 * This validator ensures that all {@link MasterDetailComponent MasterDetailComponents} have a non-empty master section defined.
 */
public class MasterDetailMasterExistsValidator extends ComponentValidator {

	@Override
	public Set<ProblemDescription> validate(final WebAppRuntime webApp) {
		final Set<ProblemDescription> issues = new HashSet<>();

		findAllComponents(webApp)
			.stream()
			.filter(MasterDetailComponent.class::isInstance)
			.forEach(mdc -> validateMasterDetailComponent(webApp, (MasterDetailComponent) mdc, issues));

		return issues;
	}

	private void validateMasterDetailComponent(final WebAppRuntime webAppRuntime, final MasterDetailComponent component, final Set<ProblemDescription> issues) {
		// The null test comes first so an absent master is never dereferenced. Example: a master
		// with no direct components and one tab group holding one component counts 1 and passes. A
		// master whose tab groups are all empty counts 0 and is reported.
		if (component.getMaster() == null || (component.getMaster().getComponents().isEmpty() &&
				component.getMaster().getTabs().stream().map(TabGroup::getComponents).flatMap(Collection::stream).count() == 0)) {
			issues.add(new ProblemDescription(getReadableComponentName(component, webAppRuntime) + ": MasterDetailComponent must have a non-empty Master section defined",
					ProblemDescription.Type.ERROR));
		}
	}
}
