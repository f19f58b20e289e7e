/*
 * Reports a web app registry problem, carrying the caller's message unchanged.
 */
package de.lanritro.x4.server.webapp.exception;

public class WebAppRegistryException extends WebAppConfigurationException {

    private static final long serialVersionUID = -3223109200028979699L;

    public WebAppRegistryException(String message) {
        super(message);
    }
}
