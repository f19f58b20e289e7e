/*
 * Keys the login model of one web app. Equality and hash depend only on the web app key, and app
 * id and name are read from it. The item identifier is the canonical name of the login class, the
 * same for every instance.
 */
package de.lanritro.x4.server.webapp.runtime.registrykeys;

import de.lanritro.x4.server.shared.webapp.beans.Login;

import java.util.UUID;

/**
 * A key to register the login model in the web application models registry
 */
public class LoginKey implements RegistryKey {

    private final WebAppKey webAppKey;

    /**
     * Package-private, so instances are only created by code in this package.
     */
    LoginKey(final WebAppKey webAppKey) {
        this.webAppKey = webAppKey;
    }

    @Override
    public UUID getAppIdentifier() {
        return webAppKey.getAppIdentifier();
    }

    @Override
    public String getItemIdentifier() {
        return Login.class.getCanonicalName();
    }

    @Override
    public String getAppName() {
        return webAppKey.getAppName();
    }

    /*
     * (non-Javadoc)
     *
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // A null web app key contributes 0, giving 31.
        result = prime * result + ( (webAppKey == null) ? 0 : webAppKey.hashCode());
        return result;
    }

    /*
     * (non-Javadoc)
     *
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // A LoginKey and a ThemeKey on one web app key share a hash, but this class check keeps
        // them from ever being equal, so they stay separate registry entries.
        if (getClass() != obj.getClass()) {
            return false;
        }
        final LoginKey other = (LoginKey) obj;
        if (webAppKey == null) {
            if (other.webAppKey != null) {
                return false;
            }
        } else if (!webAppKey.equals(other.webAppKey)) {
            return false;
        }
        return true;
    }

    /*
     * (non-Javadoc)
     *
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        return "LoginKey [webAppKey=" + webAppKey + "]";
    }

}
