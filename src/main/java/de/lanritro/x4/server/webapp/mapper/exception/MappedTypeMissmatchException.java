/*
 * Unchecked exception for a mapping step whose value type does not fit the target field; the
 * message names the source and target runtime classes, the field, its declared type and the actual
 * type found.
 */
package de.lanritro.x4.server.webapp.mapper.exception;

import de.lanritro.x4.server.shared.reflection.TypeProperty;

public class MappedTypeMissmatchException extends RuntimeException {

	private static final long serialVersionUID = 1580422560957172857L;

	public MappedTypeMissmatchException(Object source, Object target, TypeProperty targetProperty, Class<?> actual) {
		super("While mapping from " + source.getClass().getCanonicalName() + " to " + target.getClass().getCanonicalName() + " property "
				+ targetProperty.getField().getName() + " expected type in the target is: "
				+ targetProperty.getField().getType().getCanonicalName() + " actual type of a property is: " + actual.getCanonicalName());
	}

}
