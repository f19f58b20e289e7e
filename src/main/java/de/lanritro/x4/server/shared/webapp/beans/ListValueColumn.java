/*
 * Adds one bound attribute, value, to the shared column settings; JAXB maps it by field.
 */
package de.lanritro.x4.server.shared.webapp.beans;

import de.lanritro.x4.server.shared.webapp.Binding;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

/**
 * A column showing the bound value.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class ListValueColumn extends ListColumn {

	@XmlAttribute
	@Binding
	private String value;

	/**
	 * Null when the value attribute was absent.
	 */
	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
