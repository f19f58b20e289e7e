/*
 * Reports that no backend call is registered under a name for an app; Backend.callBackend throws
 * it for unknown keys.
 */
package de.lanritro.x4.server.webapp.exception;

public class BackendCallNotFoundException extends WebAppConfigurationException {

    private static final long serialVersionUID = -2091912543881129998L;

    public BackendCallNotFoundException(String app, String callName) {
        super("A backend call with name " + callName + " for app " + app + " is not registered");
    }
}
