/*
 * Stand-in for the host's enforcement of its auth API: the host program is not part of this module.
 */
package de.lanritro.x4.auth.api.filter;

import de.lanritro.x4.auth.api.AccessTokenProvider;
import de.lanritro.x4.auth.api.AuthenticationRequired;
import de.lanritro.x4.auth.api.AuthorizationRequired;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;

import javax.ws.rs.Priorities;
import javax.ws.rs.container.DynamicFeature;
import javax.ws.rs.container.ResourceInfo;
import javax.ws.rs.core.FeatureContext;

/**
 * Binds the host's auth filters to the resource methods. Register the class in the JAX-RS application
 * (Jersey: {@code resourceConfig.register(AuthFilterFeature.class)}).
 * <ul>
 * <li>every resource method: {@link AuthenticatedUserScopeFilter}, so each request starts and ends
 * without a user in {@link de.lanritro.x4.auth.api.AuthenticatedUserLookup};</li>
 * <li>{@link AuthenticationRequired}: {@link BearerAuthenticationFilter} (priority AUTHENTICATION);</li>
 * <li>{@link AuthorizationRequired}: {@link AuthorizationRequiredFilter} (priority AUTHORIZATION).</li>
 * </ul>
 * An annotation counts on the resource method, on the method it overrides (as JAX-RS annotation
 * inheritance does) or on the resource class and its superclasses; a method annotation wins over a
 * class annotation.
 */
public class AuthFilterFeature implements DynamicFeature {

    @Override
    public void configure(ResourceInfo resourceInfo, FeatureContext context) {
        context.register(new AuthenticatedUserScopeFilter(), Priorities.AUTHENTICATION - 100);
        if (find(resourceInfo, AuthenticationRequired.class) != null) {
            boolean tokenProvider = resourceInfo.getResourceClass() != null
                    && AccessTokenProvider.class.isAssignableFrom(resourceInfo.getResourceClass());
            context.register(new BearerAuthenticationFilter(tokenProvider), Priorities.AUTHENTICATION);
        }
        AuthorizationRequired authorization = find(resourceInfo, AuthorizationRequired.class);
        if (authorization != null) {
            context.register(new AuthorizationRequiredFilter(authorization), Priorities.AUTHORIZATION);
        }
    }

    static <A extends Annotation> A find(ResourceInfo resourceInfo, Class<A> type) {
        Class<?> resourceClass = resourceInfo.getResourceClass();
        Method method = resourceInfo.getResourceMethod();
        if (method != null) {
            A found = method.getAnnotation(type);
            for (Class<?> c = resourceClass; found == null && c != null; c = c.getSuperclass()) {
                found = onMethod(c, method, type);
                for (Class<?> i : c.getInterfaces()) {
                    if (found == null) {
                        found = onMethod(i, method, type);
                    }
                }
            }
            if (found != null) {
                return found;
            }
        }
        for (Class<?> c = resourceClass; c != null; c = c.getSuperclass()) {
            A found = c.getDeclaredAnnotation(type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static <A extends Annotation> A onMethod(Class<?> type, Method method, Class<A> annotation) {
        try {
            return type.getDeclaredMethod(method.getName(), method.getParameterTypes()).getAnnotation(annotation);
        } catch (NoSuchMethodException e) {
            return null;
        }
    }
}
