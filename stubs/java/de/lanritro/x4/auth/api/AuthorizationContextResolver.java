/*
 * Stand-in for the host's auth API: the host program is not part of this module.
 */
package de.lanritro.x4.auth.api;

import java.util.Set;

import javax.ws.rs.container.ContainerRequestContext;

/**
 * Decides for {@link AuthorizationRequired#contextResolver()} whether a request may pass. The host's
 * authorization filter creates it through its public no-arg constructor.
 */
public interface AuthorizationContextResolver {

    /**
     * @param assignedPrivileges the roles of the authenticated user (empty without one)
     */
    boolean accessAllowed(ContainerRequestContext requestContext, Set<String> assignedPrivileges);
}
