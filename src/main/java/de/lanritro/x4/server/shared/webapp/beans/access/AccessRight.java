/*
 * Holds the name of one access right as an XML attribute.
 */
package de.lanritro.x4.server.shared.webapp.beans.access;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

/**
 * An access right a module requires.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class AccessRight {

	@XmlAttribute
	private String name;

	/**
	 * No-argument constructor that JAXB needs when unmarshalling.
	 */
	public AccessRight() {
	}

	public AccessRight(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
