/*
 * Adds a url and a same-origin flag to the inherited Component settings, both read from XML
 * attributes.
 */
package de.lanritro.x4.server.shared.webapp.beans;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Shows an external web page, given by url or delivered by the process.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "ExternalWebComponent")
public class ExternalWebComponent extends Component {

	@XmlAttribute
	private String url;

	/**
	 * Boxed so that an absent attribute stays null and can be told apart from an explicit false.
	 */
	@XmlAttribute
	private Boolean allowSameOrigin;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public Boolean getAllowSameOrigin() {
		return allowSameOrigin;
	}

	public void setAllowSameOrigin(Boolean allowSameOrigin) {
		this.allowSameOrigin = allowSameOrigin;
	}
}
