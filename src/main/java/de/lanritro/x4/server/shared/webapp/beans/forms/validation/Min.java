/*
 * Validation element whose lower bound stays a string. No conversion to a number happens in this
 * class, so any attribute text is stored unchanged.
 */
package de.lanritro.x4.server.shared.webapp.beans.forms.validation;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "Min")
@XmlAccessorType(XmlAccessType.FIELD)
public class Min extends Validation {

	/**
	 * The smallest allowed value.
	 */
	@XmlAttribute
	private String value;

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
