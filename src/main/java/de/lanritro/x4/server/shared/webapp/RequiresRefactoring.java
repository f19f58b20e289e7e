/*
 * Runtime field marker that WebAppModelRepository.getFieldsToRefactor collects by reflection.
 */
package de.lanritro.x4.server.shared.webapp;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a String field holding a path to a file of the project. When the file is moved or renamed
 * the value is rewritten. The value is stored relative to {@link #prefix()}, the project folder
 * the path points into (e.g. "Resources/").
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface RequiresRefactoring {

	/**
	 * Example: with prefix "Resources/", a stored value "img/a.png" names the project file
	 * "Resources/img/a.png".
	 */
	String prefix() default "";
}
