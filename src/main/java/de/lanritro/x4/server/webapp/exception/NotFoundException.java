/*
 * Is an unchecked exception for a missing item. As a subclass of WebAppConfigurationException, it
 * is also caught by any handler for that base type.
 */
package de.lanritro.x4.server.webapp.exception;

/**
 * Something that was asked for does not exist; the REST layer answers with 404.
 */
public class NotFoundException extends WebAppConfigurationException {

	private static final long serialVersionUID = 4400152870853106012L;

	public NotFoundException(String message) {
		super(message);
	}

	public NotFoundException(String message, Exception cause) {
		super(message, cause);
	}
}
