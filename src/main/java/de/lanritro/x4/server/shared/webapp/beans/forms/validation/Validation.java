/*
 * Abstract base of the validation element beans. Each subclass supplies its own root element name
 * and, where it needs one, a value attribute, and inherits message. XmlSeeAlso lets JAXB know
 * every subclass when only Validation is bound, so a new subclass must be added to that list.
 */
package de.lanritro.x4.server.shared.webapp.beans.forms.validation;

import de.lanritro.x4.server.shared.webapp.Translatable;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSeeAlso;

/**
 * Base of the validations of a property.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlSeeAlso({ Contains.class, Email.class, EndsWith.class, Max.class, MaxLength.class, Min.class,
		MinLength.class, Regex.class, Required.class, StartsWith.class, Value.class })
public abstract class Validation {

	/**
	 * Shown when the validation fails; without it the message of Validations.
	 */
	@XmlAttribute
	@Translatable
	private String message;

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
