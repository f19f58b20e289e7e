/*
 * A kind of detail component, so it has a root layout like any form, with an optional title and an
 * external link as extra attributes.
 */
package de.lanritro.x4.server.shared.webapp.beans;

import de.lanritro.x4.server.shared.reflection.OnlyModel;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * The data protection statement of the web app (*.dpr).
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "DataProtectionStatement")
public class DataProtectionStatement extends DetailComponent {

	/**
	 * Title shown in the app; a "$key" is translated. The client gets it computed.
	 */
	@XmlAttribute
	@OnlyModel
	private String title;

	/**
	 * An external page shown instead of this one.
	 */
	@XmlAttribute
	@OnlyModel
	private String link;

	/**
	 * Returns the raw attribute, which may be a "$key"; per the field comment, the client receives
	 * a computed title instead.
	 */
	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}
}
