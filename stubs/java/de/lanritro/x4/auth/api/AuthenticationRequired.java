/*
 * Stand-in for the host's auth API: the host program is not part of this module.
 */
package de.lanritro.x4.auth.api;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The request must carry a valid bearer token. Enforced by the filters that
 * {@link de.lanritro.x4.auth.api.filter.AuthFilterFeature} binds to annotated resource classes and
 * methods (401 otherwise).
 */
@Inherited
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE, ElementType.METHOD})
public @interface AuthenticationRequired {
}
