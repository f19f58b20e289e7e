/*
 * Base for operators that turn an element and a source value into a result, given the web app
 * runtime, each tied to one annotation type.
 */
package de.lanritro.x4.server.webapp.mapper;

import de.lanritro.x4.server.webapp.runtime.WebAppRuntime;

import java.lang.annotation.Annotation;

public abstract class MappingOperator<E, S, R> {
	private final Annotation annotation;

	public MappingOperator(final Class<? extends Annotation> annotation) {
		// Wraps the class in an anonymous Annotation whose equals and hashCode stay
		// identity-based, unlike real annotation instances.
		this.annotation = new Annotation() {

			@Override
			public Class<? extends Annotation> annotationType() {
				return annotation;
			}
		};
	}

	public abstract R process(E element, S source, WebAppRuntime rt);

	public Annotation getAnnotation() {
		return annotation;
	}

	/**
	 * Tells whether process applies to this element and source value.
	 */
	public abstract boolean canOperate(E element, S source);
}
