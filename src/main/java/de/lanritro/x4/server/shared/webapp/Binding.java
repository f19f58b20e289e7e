package de.lanritro.x4.server.shared.webapp;

import de.lanritro.x4.server.shared.webapp.beans.PropertyType;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a String field of the model whose value may be a property binding ("#name"). The mapper
 * turns such a value into a binding object for the client, the binding validator checks that the
 * bound property is declared.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Binding {

	/**
	 * The property types the bound property may have; empty means any type.
	 */
	PropertyType[] allowedTypes() default {};

	/**
	 * Whether a value that is not a binding (a constant) is allowed.
	 */
	boolean allowConstants() default false;
}
