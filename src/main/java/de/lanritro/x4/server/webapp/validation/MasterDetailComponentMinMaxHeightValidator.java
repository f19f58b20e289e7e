/*
 * Reports an error for each master detail component whose default separator position is set and
 * lies outside the inclusive range from MIN_HEIGHT to MAX_HEIGHT.
 */
package de.lanritro.x4.server.webapp.validation;

import de.lanritro.x4.server.shared.problem.rest.beans.ProblemDescription;
import de.lanritro.x4.server.shared.webapp.beans.MasterDetailComponent;
import de.lanritro.x4.server.webapp.runtime.WebAppRuntime;

import java.util.HashSet;
import java.util.Set;

public class MasterDetailComponentMinMaxHeightValidator extends ComponentValidator {

	/**
	 * Both bounds are inclusive: 30 and 70 are accepted, while 29 and 71 are reported.
	 */
	private final static Integer MIN_HEIGHT = 30;
	private final static Integer MAX_HEIGHT = 70;

	/**
	 * Validates all MasterDetailComponents's separatorPoistion height to make sure it is between MIN_HEIGHT and MAX_HEIGHT.
	 */
	@Override
	public Set<ProblemDescription> validate(final WebAppRuntime webApp) {
		final Set<ProblemDescription> issues = new HashSet<>();

		findAllComponents(webApp).stream()
				.filter(MasterDetailComponent.class::isInstance)
				.map(MasterDetailComponent.class::cast)
				.forEach(component -> validateMasterDetailComponentMinMaxHeight(component, issues, webApp));

		return issues;
	}

	private void validateMasterDetailComponentMinMaxHeight(final MasterDetailComponent component, final Set<ProblemDescription> issues,
			final WebAppRuntime webApp) {
		// A null position means none is configured and is accepted. The null test must come first,
		// because the comparisons unbox the Integer.
		if ((component.getDefaultSeparatorPosition() != null)
				&& ((component.getDefaultSeparatorPosition() < MIN_HEIGHT) || (component.getDefaultSeparatorPosition()
						> MAX_HEIGHT))) {
			// The bounds are put into the message, so changing the constants updates the text too.
			issues.add(new ProblemDescription("The attribute 'defaultSeparatorPosition' of the " + getReadableComponentName(component, webApp)
					+ " must have a value between " + MIN_HEIGHT
					+ " and " + MAX_HEIGHT, ProblemDescription.Type.ERROR));
		}
	}

}
