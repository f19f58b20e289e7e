/*
 * Stand-in for the host's auth API: the host program is not part of this module.
 */
package de.lanritro.x4.auth.api;

import java.util.Optional;

/**
 * Gives the user authenticated for the request running on this thread. The host's authentication
 * filter sets it and clears it at the end of every request; a test may set it itself.
 */
public class AuthenticatedUserLookup {

    private static final ThreadLocal<AuthenticatedUser> CURRENT = new ThreadLocal<>();

    /**
     * @return the user of the current request, empty if it is anonymous
     */
    public Optional<AuthenticatedUser> getAutheticatedUser() {
        return Optional.ofNullable(CURRENT.get());
    }

    /**
     * Sets the user of the current request (thread); null means anonymous.
     */
    public static void setAuthenticatedUser(AuthenticatedUser user) {
        if (user == null) {
            CURRENT.remove();
        } else {
            CURRENT.set(user);
        }
    }
}
