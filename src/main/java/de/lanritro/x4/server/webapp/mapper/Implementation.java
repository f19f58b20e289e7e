/*
 * A type annotation kept at runtime that pairs a source class with a target class; it is
 * repeatable, so several pairs are gathered into Implementations.
 */
package de.lanritro.x4.server.webapp.mapper;

import java.lang.annotation.ElementType;
import java.lang.annotation.Repeatable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
@Repeatable(Implementations.class)
public @interface Implementation {

	Class<?> source();

	Class<?> target();

}
