/*
 * Unchecked exception whose message names a source type that has no client model, the class
 * declaring the target property's field, and that property's name.
 */
package de.lanritro.x4.server.webapp.mapper.exception;

import de.lanritro.x4.server.shared.reflection.TypeProperty;

public class ClientModelNotFoundException extends RuntimeException {

	private static final long serialVersionUID = 7763962487451869448L;

	public ClientModelNotFoundException(Class<?> sourceType, TypeProperty targetProperty) {
		super("No client model found for " + sourceType.getCanonicalName() + " found in " + targetProperty.getField()
				.getDeclaringClass() + " used by property " + targetProperty.getPropertyName());
	}

}
