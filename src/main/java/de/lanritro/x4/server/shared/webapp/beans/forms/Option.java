/*
 * One static dropdown entry, written as an Option child of a Dropdown, pairing the stored value
 * with a translatable display name.
 */
package de.lanritro.x4.server.shared.webapp.beans.forms;

import de.lanritro.x4.server.shared.webapp.Translatable;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

/**
 * A static entry of a dropdown.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class Option {

	/**
	 * A plain attribute with no Binding annotation, so the value is taken as a fixed string.
	 */
	@XmlAttribute
	private String value;

	@XmlAttribute
	@Translatable
	private String displayName;

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}
}
