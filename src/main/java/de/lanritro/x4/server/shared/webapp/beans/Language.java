/*
 * Wraps a language code as the text content of its XML element rather than as an attribute.
 */
package de.lanritro.x4.server.shared.webapp.beans;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlValue;

@XmlAccessorType(XmlAccessType.FIELD)
public class Language {

	/**
	 * The language code, e.g. "de".
	 */
	@XmlValue
	private String value;

	/**
	 * JAXB needs this no-argument constructor to create instances when unmarshalling.
	 */
	public Language() {
	}

	public Language(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
