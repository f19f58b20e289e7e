/*
 * Holds the address users are sent to after they sign out.
 */
package de.lanritro.x4.server.shared.webapp.beans.configuration.logout;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

/**
 * Where the user goes after signing out.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class Logout {

	/**
	 * Null when the attribute is absent.
	 */
	@XmlAttribute
	private String redirectUrl;

	public String getRedirectUrl() {
		return redirectUrl;
	}

	public void setRedirectUrl(String redirectUrl) {
		this.redirectUrl = redirectUrl;
	}
}
