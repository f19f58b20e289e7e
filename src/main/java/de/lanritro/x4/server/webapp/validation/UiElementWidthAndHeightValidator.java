/*
 * Checks every UI element of every component: when its units are percent, set explicitly or by
 * default, its width and height must lie between 0 and 100 inclusive. validate passes each
 * component to validateComponent, which passes each UI element to validateUiElement, and all of
 * them add to one shared set.
 */
package de.lanritro.x4.server.webapp.validation;

import de.lanritro.x4.server.shared.problem.rest.beans.ProblemDescription;
import de.lanritro.x4.server.shared.problem.rest.beans.ProblemDescription.Type;
import de.lanritro.x4.server.shared.webapp.beans.Component;
import de.lanritro.x4.server.shared.webapp.beans.forms.Image;
import de.lanritro.x4.server.shared.webapp.beans.forms.UiElement;
import de.lanritro.x4.server.shared.webapp.beans.forms.layout.Unit;
import de.lanritro.x4.server.webapp.runtime.WebAppRuntime;

import java.util.HashSet;
import java.util.Set;

public class UiElementWidthAndHeightValidator  extends ComponentValidator {

	@Override
	public Set<ProblemDescription> validate(WebAppRuntime webAppRuntime) {
		Set<ProblemDescription> issues = new HashSet<>();
		findAllComponents(webAppRuntime).stream().forEach(component -> validateComponent(webAppRuntime, component, issues));
		return issues;
	}

	private void validateComponent(WebAppRuntime webAppRuntime, Component component, Set<ProblemDescription> issues) {
		getAllUiElements(component,UiElement.class).stream()
			.forEach(uiElement -> validateUiElement(webAppRuntime, component, uiElement, issues));
	}

	private void validateUiElement(WebAppRuntime webAppRuntime, Component component, UiElement uiElement, Set<ProblemDescription> issues) {
		// A null width or height is not checked. Values are compared via intValue. Example: width
		// 120 in percent adds an error naming the component, while the same 120 in another unit
		// adds none.
		if (isUnitsPercent(uiElement)) {
			if(uiElement.getWidth() != null)
				if(uiElement.getWidth().intValue() < 0  || uiElement.getWidth().intValue() > 100)
					issues.add(new ProblemDescription(getReadableComponentName(component, webAppRuntime)+": When percents used as units , width has to be in range from 0 to 100", Type.ERROR));

			if(uiElement.getHeight() != null)
				if(uiElement.getHeight().intValue() < 0  || uiElement.getHeight().intValue() > 100)
					issues.add(new ProblemDescription(getReadableComponentName(component, webAppRuntime)+": When percents used as units , height has to be in range from 0 to 100", Type.ERROR));

		}
	}

	private boolean isUnitsPercent(UiElement uiElement) {
		Unit units = uiElement.getUnits();
		// Example: null units on a non-Image element count as percent, so a height of 150 is an
		// error; an Image with null units is not range-checked.
		return units == Unit.percents
				|| (units == null && isDefaultUnitsPercent(uiElement));
	}

	/**
	 * Only Image elements default to a unit other than percent.
	 */
	private boolean isDefaultUnitsPercent(UiElement uiElement) {
		return !(uiElement instanceof Image);
	}


}
