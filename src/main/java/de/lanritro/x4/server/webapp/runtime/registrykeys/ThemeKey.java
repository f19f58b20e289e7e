/*
 * Keys the theme model of one web app. The web app key alone decides equality and hash, and the
 * item identifier is the theme class's canonical name for every instance.
 */
package de.lanritro.x4.server.webapp.runtime.registrykeys;

import de.lanritro.x4.server.shared.webapp.theming.Theme;

import java.util.UUID;

/**
 * A key to register the theme model in the web application models registry
 */
public class ThemeKey implements RegistryKey {

    private final WebAppKey webAppKey;

    /**
     * Package-private constructor: only code in this package creates theme keys.
     */
    ThemeKey(final WebAppKey webAppKey) {
        this.webAppKey = webAppKey;
    }

    @Override
    public UUID getAppIdentifier() {
        return webAppKey.getAppIdentifier();
    }

    @Override
    public String getItemIdentifier() {
        return Theme.class.getCanonicalName();
    }

    @Override
    public String getAppName() {
        return webAppKey.getAppName();
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // A null web app key contributes 0, giving 31.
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
        // Comparing classes keeps a ThemeKey from equalling a LoginKey or ConfigurationKey built
        // on the same web app key.
        if (getClass() != obj.getClass()) {
            return false;
        }
        final ThemeKey other = (ThemeKey) obj;
        if (webAppKey == null) {
            if (other.webAppKey != null) {
                return false;
            }
        } else if (!webAppKey.equals(other.webAppKey)) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "ThemeKey [webAppKey=" + webAppKey + "]";
    }

}
