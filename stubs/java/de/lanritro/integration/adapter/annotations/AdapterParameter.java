/*
 * Stand-in for the host's adapter framework: the host program is not part of this module.
 */
package de.lanritro.integration.adapter.annotations;

import de.lanritro.integration.adapter.core.AdapterParameterDataType;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a field of an adapter's configuration bean the process designer fills.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface AdapterParameter {

    AdapterParameterDataType dataType();

    String description();

    boolean optional() default false;
}
