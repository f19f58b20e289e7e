/*
 * Validation element whose value attribute is bound as an Integer, so JAXB converts it to a
 * number. When the attribute is absent, value is null, not 0.
 */
package de.lanritro.x4.server.shared.webapp.beans.forms.validation;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "MaxLength")
@XmlAccessorType(XmlAccessType.FIELD)
public class MaxLength extends Validation {

	@XmlAttribute
	private Integer value;

	public Integer getValue() {
		return value;
	}

	public void setValue(Integer value) {
		this.value = value;
	}
}
