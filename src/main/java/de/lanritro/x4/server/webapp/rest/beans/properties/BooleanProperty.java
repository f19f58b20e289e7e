/*
 * A Boolean data property bound to the Boolean element, holding its value attribute.
 */
package de.lanritro.x4.server.webapp.rest.beans.properties;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "Boolean")
public class BooleanProperty extends DataProperty {

	/**
	 * The wrapper type allows null, unlike a primitive boolean.
	 */
	@XmlAttribute(required = true)
	private Boolean value;

	public BooleanProperty() {
	}

	/**
	 * Also sets the inherited property name, so one call builds a complete element such as Boolean
	 * property="active" value="true".
	 */
	public BooleanProperty(String name, Boolean value) {
		this.value = value;
		setProperty(name);
	}

	public Boolean getValue() {
		return value;
	}

	public void setValue(Boolean value) {
		this.value = value;
	}
}
