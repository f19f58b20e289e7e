package de.lanritro.x4.server.webapp.validation;

import de.lanritro.x4.server.shared.problem.rest.beans.ProblemDescription;
import de.lanritro.x4.server.shared.webapp.beans.forms.ListControl;
import de.lanritro.x4.server.webapp.runtime.WebAppRuntime;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Checks the given {@link WebApp} to validate that a layout consists of both
 * {@link ListControl} given elementwidth and elementwidthunits attribute. In
 * addition, check if objectList of a list component is a valid binding. This is
 * needed for generating a valid view.
 */
public class ListControlsArgumentsValidator extends ComponentValidator {

	@Override
	public Set<ProblemDescription> validate(final WebAppRuntime webApp) {
		final Set<ProblemDescription> issues = new HashSet<>();
		validateListControlsAttributes(webApp, issues);
		return issues;
	}

	private void validateListControlsAttributes(final WebAppRuntime webApp, final Set<ProblemDescription> issues) {
		// Every ListControl found in the web app is checked on its own, so each control can add
		// its own issues.
		final List<ListControl> elements = getAllUiElements(webApp, ListControl.class);

		elements.forEach(e -> {
			// Only units without a width are reported, and only as a warning. A width without
			// units is not checked.
			if ((e.getElementWidthUnits() != null) && (e.getElementWidth() == null)) {
				issues.add(new ProblemDescription("ListControl element has a defined elementWidthUnits attribute without elementWidth", ProblemDescription.Type.WARNING));
			}

			// A valid binding is "#" followed by at least one character. For example, "#items"
			// passes, while a null value, a bare "#" or "items" each add an error.
			if ((e.getObjectList() == null) || !e.getObjectList().startsWith("#") || e.getObjectList().length() <= 1) {
				issues.add(new ProblemDescription("ObjectList attribute of ListControl has to be a valid binding", ProblemDescription.Type.ERROR));
			}
		});
	}
}
