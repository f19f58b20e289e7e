/*
 * Validation element whose single string value attribute is read as is. An absent attribute leaves
 * value null, and message comes from Validation.
 */
package de.lanritro.x4.server.shared.webapp.beans.forms.validation;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "EndsWith")
@XmlAccessorType(XmlAccessType.FIELD)
public class EndsWith extends Validation {

	@XmlAttribute
	private String value;

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
