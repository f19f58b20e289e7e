/*
 * Stand-in for the host's class of the same name: the host program is not part of this module.
 */
package de.lanritro.x4.server.shared.reflection;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Gives a field another property name in {@link TypeStructureRepository}. Getter and setter are
 * still looked up by the field name.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PropertyMapping {

    String value();
}
