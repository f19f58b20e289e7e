package de.lanritro.x4.server.webapp.mapper;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * This annotation forces the mapper to copy abstract classes instead of
 * subtypes. It also is used to explicitly load other classes in the structure 
 * repository (if no subtypes are necessary to be set, using {@link Implementation})
 */
@Target({ ElementType.TYPE })
@Retention(RetentionPolicy.RUNTIME)
public @interface SeeAlso {
    // Each listed class is loaded into the structure repository even when no field refers to it.
    Class[] value();
}
