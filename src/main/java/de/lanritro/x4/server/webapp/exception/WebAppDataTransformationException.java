/*
 * Reports a failed web app data transformation, built from a message, a cause, or both, all handed
 * to the configuration exception parent.
 */
package de.lanritro.x4.server.webapp.exception;

public class WebAppDataTransformationException extends WebAppConfigurationException {

	private static final long serialVersionUID = 8647349153284825892L;

	public WebAppDataTransformationException(String message, Throwable e) {
		super(message, e);
	}

	public WebAppDataTransformationException(String message) {
		super(message);
	}

	public WebAppDataTransformationException(Throwable cause) {
		super(cause);
	}
}
