/*
 * Stand-in for the host's auth API: the host program is not part of this module.
 */
package de.lanritro.x4.auth.api;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.util.Set;

import javax.ws.rs.container.ContainerRequestContext;

/**
 * The authenticated user must be allowed to call the resource (403 otherwise). Each condition that is
 * given must hold: one of {@link #oneOfPrivileges()} is among the user's roles, and a new instance of
 * {@link #contextResolver()} allows the request. Enforced by the filters that
 * {@link de.lanritro.x4.auth.api.filter.AuthFilterFeature} binds.
 */
@Inherited
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE, ElementType.METHOD})
public @interface AuthorizationRequired {

    Class<? extends AuthorizationContextResolver> contextResolver() default NoContextResolver.class;

    String[] oneOfPrivileges() default {};

    /**
     * The default resolver: allows everything, so only {@link #oneOfPrivileges()} counts.
     */
    class NoContextResolver implements AuthorizationContextResolver {

        @Override
        public boolean accessAllowed(ContainerRequestContext requestContext, Set<String> assignedPrivileges) {
            return true;
        }
    }
}
