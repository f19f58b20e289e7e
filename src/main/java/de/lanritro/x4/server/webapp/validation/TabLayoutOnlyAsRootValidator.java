/*
 * Walks every component of the web app and requires each detail component to have at most one
 * TabLayout, used as its root layout. Master-detail components are not checked themselves:
 * checkComponent recurses into the components of their detail composition and of each tab group.
 * All errors collect in the single set that validate creates and returns.
 */
package de.lanritro.x4.server.webapp.validation;

import de.lanritro.Copyright;
import de.lanritro.x4.server.shared.problem.rest.beans.ProblemDescription;
import de.lanritro.x4.server.shared.problem.rest.beans.ProblemDescription.Type;
import de.lanritro.x4.server.shared.reflection.TypeStructureRepository;
import de.lanritro.x4.server.shared.webapp.beans.Component;
import de.lanritro.x4.server.shared.webapp.beans.ComponentComposition;
import de.lanritro.x4.server.shared.webapp.beans.DetailComponent;
import de.lanritro.x4.server.shared.webapp.beans.MasterDetailComponent;
import de.lanritro.x4.server.shared.webapp.beans.TabGroup;
import de.lanritro.x4.server.shared.webapp.beans.forms.layout.tab.TabLayout;
import de.lanritro.x4.server.webapp.runtime.WebAppRuntime;

import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Stream;

@Copyright("Copyright by Example Corp. All rights reserved.")
public class TabLayoutOnlyAsRootValidator extends ComponentValidator {
	@Override
	public Set<ProblemDescription> validate(WebAppRuntime webAppRuntime) {
		Set<ProblemDescription> issues = new HashSet<>();
		TypeStructureRepository typesRepository = new TypeStructureRepository();
		for (Component component : findAllComponents(webAppRuntime)) {
			checkComponent(component, null, issues, typesRepository, webAppRuntime);
		}

		return issues;
	}

	private void checkComponent(
		Component component,
		Object object,
		Set<ProblemDescription> issues,
		TypeStructureRepository typesRepository,
		WebAppRuntime webAppRuntime
	) {
		// Components that are neither master-detail nor detail fall through both branches and add
		// no issue.
		if (component instanceof MasterDetailComponent) {
			ComponentComposition detail =
				((MasterDetailComponent)component).getDetail();
			// Direct components and tab-group components are merged into one stream, so
			// master-detail components nested at any depth go through the same recursion.
			Stream
				.concat(
					detail.getComponents().stream(),
					detail.getTabs().stream()
						.map(TabGroup::getComponents)
						.flatMap(Collection::stream)
				)
				.forEach(e -> checkComponent(e, object, issues, typesRepository, webAppRuntime));
		} else if (component instanceof DetailComponent) {
			// Example: two TabLayouts give one "only one allowed" error and the root check is
			// skipped. One TabLayout is compared with the root layout via equals and reported if
			// it differs. Zero adds nothing.
			List<TabLayout> tabLayouts = getAllUiElements(component,TabLayout.class);
			if (tabLayouts.size() > 1)
				issues.add(new ProblemDescription("There is only one allowed TabLayout per DetailComponent, in " + getReadableComponentName(component,webAppRuntime), Type.ERROR));
			else if (tabLayouts.size() == 1)
					if(!((DetailComponent)component).getRootLayout().equals(tabLayouts.get(0)))
						issues.add(new ProblemDescription("TabLayout has to be root layout " + getReadableComponentName(component, webAppRuntime), Type.ERROR));
		}
	}
}
