/*
 * Stand-in for the host's auth API: the host program is not part of this module.
 */
package de.lanritro.x4.auth.api;

import java.util.Optional;

import javax.ws.rs.container.ContainerRequestContext;

/**
 * Implemented by a JAX-RS resource that can name the bearer token of a request itself. The host's
 * authentication filter asks it when the request carries no bearer token in its Authorization header.
 */
public interface AccessTokenProvider {

    /**
     * @return the token, either bare or as a whole Authorization header value ("Bearer ..."), or empty
     */
    Optional<String> getToken(ContainerRequestContext requestContext);
}
