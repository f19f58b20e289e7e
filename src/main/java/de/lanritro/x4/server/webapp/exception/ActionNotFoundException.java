/*
 * Signals a missing action, naming the action, its component and its web app in the exception
 * message.
 */
package de.lanritro.x4.server.webapp.exception;

public class ActionNotFoundException extends NotFoundException {

	private static final long serialVersionUID = -1525215954257429201L;

	public ActionNotFoundException(String app, String component, String action) {
		super("Action " + action + " in component " + component + " in  Webapp" + app + " is not available");
	}
}
