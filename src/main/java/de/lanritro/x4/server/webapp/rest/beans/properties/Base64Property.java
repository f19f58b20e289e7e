/*
 * A Base64 data property: value holds the encoded text unchanged, and mediaType names what it
 * encodes. Nothing here decodes or validates it.
 */
package de.lanritro.x4.server.webapp.rest.beans.properties;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Base64 encoded content. The media type travels as attribute mediaType, as the data transport
 * formatter copies it for Base64 properties.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "Base64")
public class Base64Property extends DataProperty {

	/**
	 * Kept as the encoded string exactly as sent.
	 */
	@XmlAttribute(required = true)
	private String value;

	/**
	 * Optional; null leaves the attribute out, while e.g. mediaType="image/png" names the encoded
	 * content.
	 */
	@XmlAttribute
	private String mediaType;

	public Base64Property() {
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getMediaType() {
		return mediaType;
	}

	public void setMediaType(String mediaType) {
		this.mediaType = mediaType;
	}
}
