/*
 * Stand-in for the host's service locator: the host program is not part of this module.
 */
package de.lanritro.integration.server;

import de.lanritro.jaas_support.cache.CacheableAuthenticator;

/**
 * Gives the host services the module looks up.
 */
public final class EJBProvider {

    private static final CacheableAuthenticator AUTHENTICATOR = new CacheableAuthenticator();

    private EJBProvider() {
    }

    /**
     * @return the sign-in service (stand-in: checks the user file, see
     *         {@link de.lanritro.jaas_support.cache.UserFile})
     */
    public static CacheableAuthenticator getAuthenticator() {
        return AUTHENTICATOR;
    }
}
