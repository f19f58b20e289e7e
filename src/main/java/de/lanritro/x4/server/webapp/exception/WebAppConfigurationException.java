/*
 * Is the base runtime exception of the web app. Its constructors only pass the message and/or
 * cause to RuntimeException, so when only a cause is given, getMessage returns the cause's
 * toString.
 */
package de.lanritro.x4.server.webapp.exception;

/**
 * Base of the web app exceptions. Unchecked, so it can be thrown from lambdas; the REST layer
 * answers it with 500 unless a subclass says otherwise.
 */
public class WebAppConfigurationException extends RuntimeException {

	private static final long serialVersionUID = -3021871395328254617L;

	public WebAppConfigurationException(String message) {
		super(message);
	}

	public WebAppConfigurationException(String message, Throwable cause) {
		super(message, cause);
	}

	public WebAppConfigurationException(Throwable cause) {
		super(cause);
	}
}
