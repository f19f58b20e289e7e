package de.lanritro.x4.server.webapp.runtime.registrykeys;

import java.util.UUID;

/**
 * The key for a registry entry in the WebApp models registry.
 */
public interface RegistryKey {

    /**
     * @return The application identifier for this key.
     */
    UUID getAppIdentifier();

    /**
     * @return The item identifier within the application.
     */
    String getItemIdentifier();

    /**
     * @return The app name
     */
    String getAppName();

}
