/*
 * Maps a select action to XML. Its target is a url or an externalLink, on top of the component
 * target that ComponentAction carries, together with a label that has a default value.
 */
package de.lanritro.x4.server.shared.webapp.beans;

import de.lanritro.x4.server.shared.webapp.Translatable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * What happens when an object is selected: navigation to a component, a path or an external page.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "SelectAction")
public class SelectAction extends ComponentAction {

	/**
	 * Path to navigate to.
	 */
	@XmlAttribute
	private String url;

	/**
	 * Address of an external page opened on selection.
	 */
	@XmlAttribute
	private String externalLink;

	/**
	 * Label of the navigation, e.g. when several targets are offered.
	 */
	@XmlAttribute
	@Translatable
	private String displayName = "Auswählen";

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

	/**
	 * Returns the default from the field initializer unless a setter or the XML attribute replaced
	 * it; JAXB leaves the initializer value in place when the attribute is absent.
	 */
	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}
}
