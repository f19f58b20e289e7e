/*
 * Abstract base of Label, TextBox, Checkbox and RadioButton, adding a single value attribute to
 * the font and colour settings inherited from FontElement.
 */
package de.lanritro.x4.server.shared.webapp.beans.forms;

import de.lanritro.x4.server.shared.webapp.Binding;
import de.lanritro.x4.server.shared.webapp.Translatable;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

/**
 * An element that shows or edits one value.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public abstract class SinglePropertyElement extends FontElement {

	/**
	 * A binding ("#property"), a translation key ("$key") or a constant.
	 */
	@XmlAttribute
	@Binding(allowConstants = true)
	@Translatable
	private String value;

	/**
	 * Returns the raw attribute text, so a # or $ prefix is still part of the string.
	 */
	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
