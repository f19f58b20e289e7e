/*
 * Abstract base holding value, type and mediaType for media data properties. It has no root
 * element, so each subclass supplies its own element name.
 */
package de.lanritro.x4.server.webapp.rest.beans.properties;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

/**
 * Common base of media properties: the value is resolved as the type says (base64 data, a
 * resource or an external address). The attributes are those the data transport formatter copies
 * for media properties: type and mediaType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public abstract class MediaProperty extends DataProperty {

	/**
	 * Read according to type; the bean itself never looks at the content.
	 */
	@XmlAttribute(required = true)
	private String value;

	/**
	 * Null when the attribute is missing, since no default is set here.
	 */
	@XmlAttribute
	private MediaPropertyType type;

	/**
	 * Optional MIME type of the content; null leaves the attribute out.
	 */
	@XmlAttribute
	private String mediaType;

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public MediaPropertyType getType() {
		return type;
	}

	public void setType(MediaPropertyType type) {
		this.type = type;
	}

	public String getMediaType() {
		return mediaType;
	}

	public void setMediaType(String mediaType) {
		this.mediaType = mediaType;
	}
}
