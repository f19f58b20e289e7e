/*
 * The container annotation that holds repeated Implementation annotations on a single type.
 */
package de.lanritro.x4.server.webapp.mapper;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Implementations {
	Implementation[] value();
}
