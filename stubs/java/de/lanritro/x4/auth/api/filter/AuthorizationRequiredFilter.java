/*
 * Stand-in for the host's enforcement of its auth API: the host program is not part of this module.
 */
package de.lanritro.x4.auth.api.filter;

import de.lanritro.x4.auth.api.AuthenticatedUser;
import de.lanritro.x4.auth.api.AuthenticatedUserLookup;
import de.lanritro.x4.auth.api.AuthorizationContextResolver;
import de.lanritro.x4.auth.api.AuthorizationRequired;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import javax.ws.rs.container.ContainerRequestContext;
import javax.ws.rs.container.ContainerRequestFilter;
import javax.ws.rs.core.Response;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Filter for {@link AuthorizationRequired}, run after the authentication filter. With the roles of the
 * user in {@link AuthenticatedUserLookup} (none without a user), each given condition must hold: one of
 * {@code oneOfPrivileges} is a role, and a new instance of {@code contextResolver} allows the request
 * (its {@code accessAllowed} gets the roles). Otherwise the request is answered 403.
 */
public class AuthorizationRequiredFilter implements ContainerRequestFilter {

    private static final Logger LOGGER = LoggerFactory.getLogger(AuthorizationRequiredFilter.class);

    private final AuthorizationRequired authorization;

    public AuthorizationRequiredFilter(AuthorizationRequired authorization) {
        this.authorization = authorization;
    }

    @Override
    public void filter(ContainerRequestContext requestContext) {
        Set<String> roles = new HashSet<>(new AuthenticatedUserLookup().getAutheticatedUser()
                .map(AuthenticatedUser::getAssociatedRoles)
                .orElse(Collections.emptyList()));
        String[] privileges = authorization.oneOfPrivileges();
        if (privileges.length > 0 && Arrays.stream(privileges).noneMatch(roles::contains)) {
            forbidden(requestContext, "none of the privileges " + Arrays.toString(privileges));
            return;
        }
        if (authorization.contextResolver() != AuthorizationRequired.NoContextResolver.class
                && !newResolver().accessAllowed(requestContext, Collections.unmodifiableSet(roles))) {
            forbidden(requestContext, authorization.contextResolver().getSimpleName() + " refused");
        }
    }

    private AuthorizationContextResolver newResolver() {
        try {
            return authorization.contextResolver().getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + authorization.contextResolver().getName(), e);
        }
    }

    private static void forbidden(ContainerRequestContext requestContext, String reason) {
        LOGGER.debug("403 for {}: {}", requestContext.getUriInfo().getPath(), reason);
        requestContext.abortWith(Response.status(Response.Status.FORBIDDEN).build());
    }
}
