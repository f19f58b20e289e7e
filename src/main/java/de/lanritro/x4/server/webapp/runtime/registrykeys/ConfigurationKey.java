/*
 * Keys the configuration of one web app. Equality and hash depend only on the web app key, so one
 * web app key maps to at most one configuration entry, and the item identifier is the same class
 * name for every instance.
 */
package de.lanritro.x4.server.webapp.runtime.registrykeys;

import de.lanritro.x4.server.shared.webapp.beans.configuration.Configuration;

import java.util.UUID;

/**
 * A registry key for a webapp configuration
 */
public class ConfigurationKey implements RegistryKey {

    private final WebAppKey webAppKey;

    public ConfigurationKey(final WebAppKey webAppKey) {
        this.webAppKey = webAppKey;
    }

    @Override
    public UUID getAppIdentifier() {
        return webAppKey.getAppIdentifier();
    }


    @Override
    public String getAppName() {
        return webAppKey.getAppName();
    }

    @Override
    public String getItemIdentifier() {
        return Configuration.class.getCanonicalName();
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // With a null web app key the hash is 31 * 1 + 0 = 31.
        result = prime * result + ( (webAppKey == null) ? 0 : webAppKey.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final ConfigurationKey other = (ConfigurationKey) obj;
        // Two keys whose web app keys are both null are equal.
        if (webAppKey == null) {
            if (other.webAppKey != null) {
                return false;
            }
        } else if (!webAppKey.equals(other.webAppKey)) {
            return false;
        }
        return true;
    }

}
