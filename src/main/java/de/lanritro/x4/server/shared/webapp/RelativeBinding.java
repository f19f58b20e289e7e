/*
 * Runtime field marker that resolves a field's bindings against the base binding held by a named
 * sibling field, not against the component directly.
 */
package de.lanritro.x4.server.shared.webapp;

import de.lanritro.x4.server.shared.webapp.beans.PropertyType;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a String or nested bean field whose bindings are resolved relative to the binding held by
 * the sibling {@link Binding} field named in {@link #relativeTo()}.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface RelativeBinding {

	/**
	 * Property name of the sibling field that carries the base binding.
	 */
	String relativeTo();

	/**
	 * Same meaning as in Binding: whether a value that is not a "#name" binding is accepted.
	 */
	boolean allowConstants() default false;

	/**
	 * As in Binding, the property types the relatively resolved property may have.
	 */
	PropertyType[] allowedTypes() default {};
}
