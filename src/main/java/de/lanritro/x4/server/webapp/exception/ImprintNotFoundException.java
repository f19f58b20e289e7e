/*
 * Signals that an app has no imprint available, naming the app in the message.
 */
package de.lanritro.x4.server.webapp.exception;

public class ImprintNotFoundException extends NotFoundException {

	private static final long serialVersionUID = 2299183847891866130L;

	public ImprintNotFoundException(String app) {
		super("Imprint for app with name " + app + " is not available");

	}

}
