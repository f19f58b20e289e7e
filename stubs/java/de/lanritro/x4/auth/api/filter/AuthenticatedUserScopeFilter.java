/*
 * Stand-in for the host's enforcement of its auth API: the host program is not part of this module.
 */
package de.lanritro.x4.auth.api.filter;

import de.lanritro.x4.auth.api.AuthenticatedUserLookup;

import javax.ws.rs.container.ContainerRequestContext;
import javax.ws.rs.container.ContainerRequestFilter;
import javax.ws.rs.container.ContainerResponseContext;
import javax.ws.rs.container.ContainerResponseFilter;

/**
 * Keeps the user of {@link AuthenticatedUserLookup} to one request: clears it when a request starts and
 * when its response is sent, so no user is left on a pooled thread.
 */
public class AuthenticatedUserScopeFilter implements ContainerRequestFilter, ContainerResponseFilter {

    @Override
    public void filter(ContainerRequestContext requestContext) {
        AuthenticatedUserLookup.setAuthenticatedUser(null);
    }

    @Override
    public void filter(ContainerRequestContext requestContext, ContainerResponseContext responseContext) {
        AuthenticatedUserLookup.setAuthenticatedUser(null);
    }
}
