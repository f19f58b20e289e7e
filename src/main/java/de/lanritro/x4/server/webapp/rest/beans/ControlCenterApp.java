/*
 * Is a JAXB bean with three string fields, each written as an XML attribute named after its field,
 * so an entry becomes a single element with no children. It has no root element annotation, so it
 * is marshalled only inside an enclosing bean or wrapped in a JAXBElement.
 */
package de.lanritro.x4.server.webapp.rest.beans;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

/**
 * A web app offered in the Control Center: where it runs, its name and its favicon.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class ControlCenterApp {

	@XmlAttribute
	private String url;

	@XmlAttribute
	private String displayName;

	@XmlAttribute
	private String faviconUrl;

	public ControlCenterApp() {
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public String getFaviconUrl() {
		return faviconUrl;
	}

	public void setFaviconUrl(String faviconUrl) {
		this.faviconUrl = faviconUrl;
	}
}
