/*
 * Holds one menu setting, a width attribute kept as a string.
 */
package de.lanritro.x4.server.shared.webapp.beans;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

/**
 * Settings of the app menu.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class Menu {

	/**
	 * "auto" or a number.
	 */
	@XmlAttribute
	private String width;

	/**
	 * Null when absent; the value is not parsed here.
	 */
	public String getWidth() {
		return width;
	}

	public void setWidth(String width) {
		this.width = width;
	}
}
