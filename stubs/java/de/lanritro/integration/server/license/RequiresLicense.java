/*
 * Stand-in for the host's licence annotation: the host program is not part of this module. Only
 * the host's adapter framework reads it.
 */
package de.lanritro.integration.server.license;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface RequiresLicense {
    Reaction violationReaction();
}
