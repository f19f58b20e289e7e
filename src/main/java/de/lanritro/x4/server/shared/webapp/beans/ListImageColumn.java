/*
 * Adds one bound attribute, image, to the shared column settings; JAXB maps it by field.
 */
package de.lanritro.x4.server.shared.webapp.beans;

import de.lanritro.x4.server.shared.webapp.Binding;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

/**
 * A column showing the bound image.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class ListImageColumn extends ListColumn {

	@XmlAttribute
	@Binding
	private String image;

	/**
	 * Null when the image attribute was absent.
	 */
	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}
}
