/*
 * Describes one data property as a tree: a Complex or List property carries child properties in
 * nested. equals and hashCode compare every field, and nested is read through getNested.
 */
package de.lanritro.x4.server.shared.webapp.beans;

import de.lanritro.x4.server.shared.webapp.Translatable;
import de.lanritro.x4.server.shared.webapp.beans.forms.Validations;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;

/**
 * A data property of a component: the shape of the objects the component shows and sends.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class Property {

	@XmlAttribute(required = true)
	private String name;

	@XmlAttribute(required = true)
	private PropertyType type;

	@XmlAttribute
	@Translatable
	private String displayName;

	@XmlAttribute
	private Boolean readOnly;

	@XmlElement(name = "Validations")
	private Validations validations;

	/**
	 * The properties of a Complex or List property.
	 */
	@XmlElement(name = "Property")
	private List<Property> nested;

	/**
	 * Used by JAXB when unmarshalling; name and type stay null until the attributes are read or
	 * the setters run.
	 */
	public Property() {
	}

	public Property(String name, PropertyType type) {
		this.name = name;
		this.type = type;
	}

	/**
	 * Properties are equal if all their fields are, so merged scopes hold each property once.
	 */
	@Override
	public int hashCode() {
		// Reading nested through getNested makes a null list and an empty list hash the same,
		// which keeps this consistent with equals; as a side effect the call stores an empty list
		// in the field.
		return Objects.hash(name, type, displayName, readOnly, validations, getNested());
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof Property)) {
			return false;
		}
		Property other = (Property) obj;
		// type is compared with == because it is an enum; the other side is read through its
		// getters, so its nested list is created too if it was null.
		return Objects.equals(name, other.getName()) && type == other.getType() && Objects.equals(displayName, other.getDisplayName())
				&& Objects.equals(readOnly, other.getReadOnly()) && Objects.equals(validations, other.getValidations())
				&& Objects.equals(getNested(), other.getNested());
	}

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

	public Boolean getReadOnly() {
		return readOnly;
	}

	public void setReadOnly(Boolean readOnly) {
		this.readOnly = readOnly;
	}

	public Validations getValidations() {
		return validations;
	}

	public void setValidations(Validations validations) {
		this.validations = validations;
	}

	/**
	 * Stores the new list in the field, so child properties added to the returned list belong to
	 * this property.
	 */
	public List<Property> getNested() {
		if (nested == null) {
			nested = new ArrayList<>();
		}
		return nested;
	}

	public void setNested(List<Property> nested) {
		this.nested = nested;
	}
}
