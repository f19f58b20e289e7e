/*
 * Signals that no component exists for the given id, carrying that id in the message.
 */
package de.lanritro.x4.server.webapp.exception;

public class ComponentNotFoundException extends NotFoundException {
	private static final long serialVersionUID = 4395569143763648470L;

	public ComponentNotFoundException(final String id) {
		super("Component with id " + id + " is not found.");
	}
}
