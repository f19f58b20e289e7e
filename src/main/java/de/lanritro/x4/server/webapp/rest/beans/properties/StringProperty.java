/*
 * Carries free text as the required value attribute of a String element. It has no adapter, so any
 * text, including empty text, is kept exactly as given.
 */
package de.lanritro.x4.server.webapp.rest.beans.properties;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "String")
public class StringProperty extends DataProperty {

	@XmlAttribute(required = true)
	private String value;

	/**
	 * No-argument constructor that JAXB needs to create instances when reading.
	 */
	public StringProperty() {
	}

	public StringProperty(String name, String value) {
		this.value = value;
		setProperty(name);
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
