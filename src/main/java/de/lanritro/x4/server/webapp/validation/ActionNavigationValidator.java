/*
 * Walks every component of the web app, collecting its own actions and those of its card controls,
 * and checks each select or custom action. An action that sets more than one navigation target
 * becomes an error. An action with both a URL and a display name becomes a warning instead, but
 * only when no error was raised for it. Findings go into one set that is returned.
 */
package de.lanritro.x4.server.webapp.validation;

import com.google.common.base.Strings;
import com.google.common.collect.Streams;

import de.lanritro.x4.server.shared.problem.rest.beans.ProblemDescription;
import de.lanritro.x4.server.shared.webapp.beans.Component;
import de.lanritro.x4.server.shared.webapp.beans.ComponentAction;
import de.lanritro.x4.server.shared.webapp.beans.CustomAction;
import de.lanritro.x4.server.shared.webapp.beans.SelectAction;
import de.lanritro.x4.server.shared.webapp.beans.forms.CardControl;
import de.lanritro.x4.server.webapp.runtime.WebAppRuntime;

import java.util.HashSet;
import java.util.Set;
import java.util.stream.Stream;

/**
 * This validator will check if select and custom actions are correctly set up. E.g. more than one of these attributes (url, componentName, externalLink) is set or a displayName is set together with a url
 *
 */
public class ActionNavigationValidator extends ComponentValidator {
	@Override
	public Set<ProblemDescription> validate(WebAppRuntime webApp) {
		Set<ProblemDescription> errors = new HashSet<>();
		
		// The errors set is shared and filled in by every component's checks.
		findAllComponents(webApp).stream().forEach(component -> checkActions(component, errors, webApp));
		return errors;
	}
	
	private void checkActions(Component component, Set<ProblemDescription> errors, WebAppRuntime webAppRuntime) {
		// Card control actions are included, so an action nested in a card on a component is
		// reported under that component's name.
		Streams.concat(component.getActions().stream(), getAllUiElements(component, CardControl.class).stream().flatMap(e -> e.getActions().stream()))
			.filter(this::isSelectOrCustomAction)
			.forEach(a -> validateAction(a, errors, component, webAppRuntime));
	}
	
	private boolean isSelectOrCustomAction(ComponentAction action) {
		return action instanceof SelectAction || action instanceof CustomAction;
	}

	private void validateAction(ComponentAction action, Set<ProblemDescription> errors, Component component, WebAppRuntime webAppRuntime) {
		// The else-if means an action with conflicting targets never also gets the display-name
		// warning.
		if(validateNavigationParameters(getNavigationParameters(action))) {
			errors.add(new ProblemDescription(getActionType(action) + getReadableComponentName(component, webAppRuntime) 
					+ " has more than one of these attributes (url, componentName, externalLink) defined", ProblemDescription.Type.ERROR));
		} else if(validateDisplayName(action)) {
			errors.add(new ProblemDescription(getActionType(action) + getReadableComponentName(component, webAppRuntime) 
					+ " has url and displayName defined. Display name from action should be used in this case.", ProblemDescription.Type.WARNING));
		}
	}
	
	/**
	 * Only called after isSelectOrCustomAction, so any non-custom action reaching the else branch
	 * is a SelectAction.
	 */
	private Stream<String> getNavigationParameters(ComponentAction action) {
		if( action instanceof CustomAction ) {
			CustomAction customAction = (CustomAction) action;
			return Stream.of(customAction.getUrl(), customAction.getComponentName(), customAction.getExternalLink());
		} else {
			SelectAction selectAction = (SelectAction) action;
			return Stream.of(selectAction.getUrl(), selectAction.getComponentName(), selectAction.getExternalLink());
		}
	}
	
	private boolean validateNavigationParameters(Stream<String> parameters) {
		// Null and empty values do not count; url "a" plus componentName "b" counts 2, which
		// returns true and signals a conflict.
		return parameters.filter(p -> !Strings.isNullOrEmpty(p)).count() > 1;
	}
	
	/**
	 * The returned text is the prefix of the problem message, with the component name appended
	 * directly after it.
	 */
	private String getActionType(ComponentAction action) {
		if( action instanceof CustomAction ) {
			return "Custom action in ";
		} else {
			return "Select action in ";
		}
	}
	
	/**
	 * Returns true when a warning is due, meaning both the display name and the url are non-empty.
	 */
	private boolean validateDisplayName(ComponentAction action) {
		if(action instanceof CustomAction) {
			CustomAction customAction = (CustomAction) action;
			return !Strings.isNullOrEmpty(customAction.getDisplayName()) && !Strings.isNullOrEmpty(customAction.getUrl());
		} else {
			SelectAction selectAction = (SelectAction) action;
			// The display name "Auswählen" is not reported for select actions
			return !Strings.isNullOrEmpty(selectAction.getDisplayName()) && !selectAction.getDisplayName().equals("Auswählen") && !Strings.isNullOrEmpty(selectAction.getUrl());
		}
	}
}
