/*
 * A key and value pair mapped as two XML attributes.
 */
package de.lanritro.x4.server.shared.webapp.beans;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

/**
 * A fixed key and value handed to the process of an action.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class Parameter {

	@XmlAttribute
	private String key;

	@XmlAttribute
	private String value;

	/**
	 * JAXB needs a no-argument constructor to create instances while unmarshalling.
	 */
	public Parameter() {
	}

	/**
	 * Lets code build a parameter in one step instead of calling both setters.
	 */
	public Parameter(String key, String value) {
		this.key = key;
		this.value = value;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
