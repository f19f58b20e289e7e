/*
 * A field annotation kept at runtime that names a FieldComputer class for that field.
 */
package de.lanritro.x4.server.webapp.mapper;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Computed {
	Class<? extends FieldComputer<?>> value();
}
