/*
 * HTMLDocument element: an IdProcessUiElement whose single extra flag controls the same-origin
 * permission of the iframe.
 */
package de.lanritro.x4.server.shared.webapp.beans.forms;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Shows the HTML document its process returns in an iframe.
 */
@XmlRootElement(name = "HTMLDocument")
@XmlAccessorType(XmlAccessType.FIELD)
public class HtmlDocument extends IdProcessUiElement {

	/**
	 * A Boolean object rather than a boolean: null omits the attribute, which is different from an
	 * explicit false.
	 */
	@XmlAttribute
	private Boolean allowSameOrigin;

	public Boolean getAllowSameOrigin() {
		return allowSameOrigin;
	}

	public void setAllowSameOrigin(Boolean allowSameOrigin) {
		this.allowSameOrigin = allowSameOrigin;
	}
}
