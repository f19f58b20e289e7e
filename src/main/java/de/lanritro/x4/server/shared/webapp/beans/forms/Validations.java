/*
 * Group of validation rules for one property with a shared fallback message. JAXB writes each
 * Validation as a child element named by its concrete subtype.
 */
package de.lanritro.x4.server.shared.webapp.beans.forms;

import de.lanritro.x4.server.shared.webapp.Translatable;
import de.lanritro.x4.server.shared.webapp.beans.forms.validation.Validation;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElementRef;

import java.util.ArrayList;
import java.util.List;

/**
 * The validations of a property. The message applies to every validation without a message of its
 * own.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class Validations {

	@XmlAttribute
	@Translatable
	private String message;

	/**
	 * There is no wrapper element, so the rules sit directly inside the Validations element. The
	 * list starts empty, so a new instance has no rules and no null list.
	 */
	@XmlElementRef
	private List<Validation> validations = new ArrayList<>();

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public List<Validation> getValidations() {
		return validations;
	}

	public void setValidations(List<Validation> validations) {
		this.validations = validations;
	}
}
