/*
 * Navigation action. Besides the inherited componentName, it carries a url and an externalLink,
 * both plain attributes that are neither bindings nor rewritten when files move.
 */
package de.lanritro.x4.server.shared.webapp.beans;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Navigates to a component (componentName), a path of the app (url) or an external page.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "CustomAction")
public class CustomAction extends VisibleAction {

	/**
	 * Null when the attribute is absent; no default is set here.
	 */
	@XmlAttribute
	private String url;

	@XmlAttribute
	private String externalLink;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getExternalLink() {
		return externalLink;
	}

	public void setExternalLink(String externalLink) {
		this.externalLink = externalLink;
	}
}
