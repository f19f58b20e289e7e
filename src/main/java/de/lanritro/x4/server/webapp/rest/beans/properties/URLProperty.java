/*
 * A URL data property: the link value, an optional display name, the link type and an optional
 * target for external links. A missing type attribute keeps the field default, external, because
 * unmarshalling only overwrites fields whose attributes are present.
 */
package de.lanritro.x4.server.webapp.rest.beans.properties;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * A link. An internal link names a component, which the object model operator turns into the
 * component path; the display name then keeps the component name if none was given.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "URL")
public class URLProperty extends DataProperty {

	/**
	 * For an internal link this holds the component name; for an external one, the address.
	 */
	@XmlAttribute(required = true)
	private String value;

	/**
	 * Optional; null leaves the attribute out.
	 */
	@XmlAttribute
	private String displayName;

	/**
	 * A link without a type is an external one.
	 */
	@XmlAttribute(name = "type")
	private URLPropertyType urlType = URLPropertyType.external;

	/**
	 * Optional and null when absent; this bean does not check it against urlType.
	 */
	@XmlAttribute
	private String externalLinkTarget;

	public URLProperty() {
	}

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

	public URLPropertyType getUrlType() {
		return urlType;
	}

	/**
	 * Setting null replaces the external default, and the type attribute is then left out.
	 */
	public void setUrlType(URLPropertyType urlType) {
		this.urlType = urlType;
	}

	public String getExternalLinkTarget() {
		return externalLinkTarget;
	}

	public void setExternalLinkTarget(String externalLinkTarget) {
		this.externalLinkTarget = externalLinkTarget;
	}
}
