/*
 * Holds the name of an access right that the app declares.
 */
package de.lanritro.x4.server.shared.webapp.beans.access;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

/**
 * An access right the web app defines; users and groups are granted it in the rights management.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class AccessRightDefinition {

	/**
	 * Marked required, but the field stays null if the attribute is absent and nothing sets it.
	 */
	@XmlAttribute(required = true)
	private String name;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
