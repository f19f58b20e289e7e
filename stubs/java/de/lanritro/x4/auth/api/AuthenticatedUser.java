/*
 * Stand-in for the host's auth API: the host program is not part of this module.
 */
package de.lanritro.x4.auth.api;

import java.util.Collections;
import java.util.List;

/**
 * The user a request was authenticated for.
 */
public class AuthenticatedUser {

    private final String name;
    private final List<String> associatedRoles;

    public AuthenticatedUser(String name, List<String> associatedRoles) {
        this.name = name;
        this.associatedRoles = Collections.unmodifiableList(associatedRoles);
    }

    /**
     * @return the user name (token claim {@code preferred_username})
     */
    public String getName() {
        return name;
    }

    /**
     * @return the role names (token claim {@code roles})
     */
    public List<String> getAssociatedRoles() {
        return associatedRoles;
    }
}
