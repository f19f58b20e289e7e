/*
 * Reports a request the server cannot handle; it takes no arguments and always carries one fixed
 * message.
 */
package de.lanritro.x4.server.webapp.exception;

public class NotImplementedException extends WebAppConfigurationException {

    private static final long serialVersionUID = 168715187658709539L;

    public NotImplementedException() {
        super("The functionality to handle the request is not provided by this server.");
    }
}
