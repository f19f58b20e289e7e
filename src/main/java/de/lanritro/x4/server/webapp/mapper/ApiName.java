/*
 * A type annotation kept at runtime that carries one string value, which can be read through
 * reflection.
 */
package de.lanritro.x4.server.webapp.mapper;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ApiName {
	String value();

}
