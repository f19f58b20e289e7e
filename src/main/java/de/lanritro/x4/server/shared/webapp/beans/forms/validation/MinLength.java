/*
 * Validation element with an Integer value attribute that JAXB reads as a number; an absent
 * attribute leaves value null rather than 0.
 */
package de.lanritro.x4.server.shared.webapp.beans.forms.validation;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "MinLength")
@XmlAccessorType(XmlAccessType.FIELD)
public class MinLength extends Validation {

	@XmlAttribute
	private Integer value;

	public Integer getValue() {
		return value;
	}

	public void setValue(Integer value) {
		this.value = value;
	}
}
