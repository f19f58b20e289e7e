/*
 * An Image data property: the required value, an optional ImagePropertyType that says how to read
 * it, and an optional mediaType. The bean only carries these; the resolving happens elsewhere.
 */
package de.lanritro.x4.server.webapp.rest.beans.properties;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * An image; the type tells how the value is resolved (see {@link ImagePropertyType}), for example
 * "icon:person" as a resource.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "Image")
public class ImageProperty extends DataProperty {

	/**
	 * The raw value; what it means depends on type, e.g. a resource name such as "icon:person".
	 */
	@XmlAttribute(required = true)
	private String value;

	/**
	 * Null when the attribute is missing; the bean sets no default.
	 */
	@XmlAttribute
	private ImagePropertyType type;

	/**
	 * Optional MIME type of the image; null leaves the attribute out.
	 */
	@XmlAttribute
	private String mediaType;

	public ImageProperty() {
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public ImagePropertyType getType() {
		return type;
	}

	public void setType(ImagePropertyType type) {
		this.type = type;
	}

	public String getMediaType() {
		return mediaType;
	}

	public void setMediaType(String mediaType) {
		this.mediaType = mediaType;
	}
}
