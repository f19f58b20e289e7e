/*
 * Base of all typed data properties, carrying the required property attribute that names the
 * value, while each subclass adds its own value attribute and element name. The XmlSeeAlso list
 * registers the subclasses with JAXB, so a DataProperty reference can be bound to any of them.
 */
package de.lanritro.x4.server.webapp.rest.beans.properties;

import de.lanritro.x4.server.webapp.rest.beans.DataObject;
import de.lanritro.x4.server.webapp.rest.beans.PropertyList;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSeeAlso;

/**
 * Mapping for properties inside the data element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlSeeAlso({
		StringProperty.class,
		BooleanProperty.class,
		IntegerProperty.class,
		DecimalProperty.class,
		DateTimeProperty.class,
		Base64Property.class,
		ColorProperty.class,
		DataObject.class,
		PropertyList.class,
		DateProperty.class,
		ImageProperty.class,
		VideoProperty.class,
		URLProperty.class
})
public abstract class DataProperty {

	// Filled by the subclasses' name-taking constructors through setProperty; constructors without
	// a name leave it null.
	@XmlAttribute(required = true)
	private String property;

	public String getProperty() {
		return property;
	}

	public void setProperty(String property) {
		this.property = property;
	}

}
