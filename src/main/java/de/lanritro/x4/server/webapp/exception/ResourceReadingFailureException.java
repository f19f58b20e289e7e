/*
 * Reports a failure while reading a resource, passing the caller's message through unchanged.
 */
package de.lanritro.x4.server.webapp.exception;

public class ResourceReadingFailureException extends WebAppConfigurationException {

	private static final long serialVersionUID = 6345628455673902361L;

	public ResourceReadingFailureException(String message) {
		super(message);
	}
}
