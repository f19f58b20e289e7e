/*
 * Reports that no backend resource is registered under a name for an app; Backend.getResource
 * throws it when lookup fails.
 */
package de.lanritro.x4.server.webapp.exception;

public class BackendResourceNotFoundException extends WebAppConfigurationException {

    private static final long serialVersionUID = -8362394927443961690L;

    public BackendResourceNotFoundException(String app, String name) {
        super("A backend resource with name " + name + " for app " + app + " is not registered");
    }
}
