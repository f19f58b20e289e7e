/*
 * Unchecked exception reporting that a property, named by its reflected field, could not be found
 * in the runtime class of a given source object.
 */
package de.lanritro.x4.server.webapp.mapper.exception;

import de.lanritro.x4.server.shared.reflection.TypeProperty;

public class ClientModelPropertyNotFoundException extends RuntimeException {

	private static final long serialVersionUID = -6026004681912532946L;

	public ClientModelPropertyNotFoundException(Object source, TypeProperty typeProperty) {
		super("property not found: " + typeProperty.getField().getName() + " in type " + source.getClass().getCanonicalName());
	}

}
