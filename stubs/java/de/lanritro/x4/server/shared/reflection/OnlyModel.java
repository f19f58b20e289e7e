/*
 * Stand-in for the host's model-only mark: the host program is not part of this module.
 */
package de.lanritro.x4.server.shared.reflection;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a model field that has no counterpart in the client bean. {@link TypeProperty#onlyModel()}
 * is true for such a field, so the model mapper skips it.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface OnlyModel {
}
