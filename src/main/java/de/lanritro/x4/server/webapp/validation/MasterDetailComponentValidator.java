package de.lanritro.x4.server.webapp.validation;

import de.lanritro.x4.server.shared.problem.rest.beans.ProblemDescription;
import de.lanritro.x4.server.shared.webapp.beans.Component;
import de.lanritro.x4.server.shared.webapp.beans.MasterDetailComponent;
import de.lanritro.x4.server.webapp.runtime.WebAppRuntime;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * This Validator checks that, if one of the Master, Detail or
 * Overlay's defaultComponentName exists, there is also a Component with this
 * name inside of the Children node
 */
public class MasterDetailComponentValidator extends ComponentValidator {

	/**
	 * These labels only appear in error messages. They are not matched against the model.
	 */
	private static final String MASTER = "Master";
	private static final String DETAIL = "Detail";
	private static final String OVERLAY = "Overlay";

	@Override
	public Set<ProblemDescription> validate(final WebAppRuntime webApp) {

		final Set<ProblemDescription> errors = new HashSet<>();

		// Master and detail are dereferenced without null checks, so each MasterDetailComponent
		// here must have both. Every overlay entry is checked separately.
		findAllComponents(webApp)
			.stream()
			.filter(MasterDetailComponent.class::isInstance)
			.map(MasterDetailComponent.class::cast)
			.forEach(component -> checkMasterDetailChildrenName(component, errors));

		return errors;
	}

	/**
	 * Checks if the name of the given Children is included in the children list of the {@link MasterDetailComponent}
	 *
	 *
	 * @param masterDetailComponent
	 *            MasterDetailComponent to check
	 * @param errors
	 *            collects the errors
	 */
	private void checkMasterDetailChildrenName(final MasterDetailComponent masterDetailComponent, final Set<ProblemDescription> errors) {
		// Master Name
		checkChildrenComponentsName(
			masterDetailComponent.getMaster().getComponents(),
			masterDetailComponent.getMaster().getDefaultComponentName(),
			MASTER,
			errors);

		// Detail Name
		checkChildrenComponentsName(
			masterDetailComponent.getDetail().getComponents(),
			masterDetailComponent.getDetail().getDefaultComponentName(),
			DETAIL,
			errors);

		// Overlay Name
		masterDetailComponent.getOverlay().forEach(overlayChild -> checkChildrenComponentsName(
			overlayChild.getComponents(),
			overlayChild.getDefaultComponentName(),
			OVERLAY,
			errors));
	}

	private void checkChildrenComponentsName(
			final List<Component> componentList,
			final String defaultComponentName,
			final String componentName,
			final Set<ProblemDescription> errors) {

		// No error when the default name is null or the section has no children. Only a non-empty
		// list lacking that name fails. For example, a default "A" with children "B" and "C" is an
		// error.
		if ((defaultComponentName != null) && !componentList.isEmpty() && !hasDefaultComponentName(componentList, defaultComponentName)) {
			errors.add(new ProblemDescription("The DefaultComponentName of the " + componentName + " refers to a component name that not exists.", ProblemDescription.Type.ERROR));
		}
	}

	private boolean hasDefaultComponentName(final List<Component> componentList, final String defaultComponentName) {
		// Names are matched by exact String equality, so case matters. Children with a null name
		// never match.
		return componentList
				.stream()
				.map(Component::getName)
				.collect(Collectors.toCollection(HashSet<String>::new))
				.contains(defaultComponentName);
	}

}
