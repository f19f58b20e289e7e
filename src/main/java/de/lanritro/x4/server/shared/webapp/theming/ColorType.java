/*
 * Holds one colour pair of the theme as two XML attributes: the normal colour and the colour drawn
 * on it. Both are strings kept exactly as read, with no check of their format.
 */
package de.lanritro.x4.server.shared.webapp.theming;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

/**
 * A colour and its contrast colour.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class ColorType {

	@XmlAttribute
	private String normal;

	/**
	 * Colour of text and icons on the normal colour.
	 */
	@XmlAttribute
	private String contrast;

	/**
	 * JAXB creates instances through this constructor and then fills the fields from the
	 * attributes.
	 */
	public ColorType() {
	}

	public ColorType(String normal, String contrast) {
		this.normal = normal;
		this.contrast = contrast;
	}

	public String getNormal() {
		return normal;
	}

	public void setNormal(String normal) {
		this.normal = normal;
	}

	public String getContrast() {
		return contrast;
	}

	public void setContrast(String contrast) {
		this.contrast = contrast;
	}
}
