/*
 * Describes one data property for the client: its name, type, display name, read-only flag and
 * validations, plus child properties in nested that make the description a tree. Equality compares
 * all six fields, and because nested holds further PropertyClient beans, equals and hashCode
 * descend through the whole tree.
 */
package de.lanritro.x4.server.webapp.beans;

import de.lanritro.x4.server.shared.webapp.beans.PropertyType;
import de.lanritro.x4.server.webapp.beans.forms.ValidationsClient;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * A data property of a component with its validations.
 */
public class PropertyClient {

	private String name;

	private PropertyType type;

	private String displayName;

	private Boolean readOnly;

	private ValidationsClient validations;

	/**
	 * Starts empty. A property must never appear in its own nested tree, or equals and hashCode
	 * would recurse without end.
	 */
	private List<PropertyClient> nested = new ArrayList<>();

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public PropertyType getType() {
		return type;
	}

	public void setType(PropertyType type) {
		this.type = type;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	/**
	 * Returns the Boolean as stored, so callers see null when no value was set, and equals treats
	 * null and FALSE as different.
	 */
	public Boolean getReadOnly() {
		return readOnly;
	}

	public void setReadOnly(Boolean readOnly) {
		this.readOnly = readOnly;
	}

	public ValidationsClient getValidations() {
		return validations;
	}

	public void setValidations(ValidationsClient validations) {
		this.validations = validations;
	}

	public List<PropertyClient> getNested() {
		return nested;
	}

	public void setNested(List<PropertyClient> nested) {
		this.nested = nested;
	}

	@Override
	public int hashCode() {
		return Objects.hash(name, type, displayName, readOnly, validations, nested);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null || getClass() != obj.getClass()) {
			return false;
		}
		PropertyClient other = (PropertyClient) obj;
		return Objects.equals(name, other.name)
				&& Objects.equals(type, other.type)
				&& Objects.equals(displayName, other.displayName)
				&& Objects.equals(readOnly, other.readOnly)
				&& Objects.equals(validations, other.validations)
				&& Objects.equals(nested, other.nested);
	}
}
