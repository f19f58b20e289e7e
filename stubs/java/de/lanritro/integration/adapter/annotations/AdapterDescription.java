/*
 * Stand-in for the host's adapter framework: the host program is not part of this module.
 */
package de.lanritro.integration.adapter.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Describes an adapter to the host's adapter framework.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface AdapterDescription {

    String displayName();

    String category();

    String description();

    String version();

    /**
     * The class of the bean {@code getConfigurationBean()} returns.
     */
    Class<?> configurationBeanClass();
}
