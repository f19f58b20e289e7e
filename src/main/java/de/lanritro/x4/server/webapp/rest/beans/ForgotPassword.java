/*
 * Is a JAXB bean with a single Identity element under a ForgotPassword root. Field access binds
 * the field directly, and the no-argument constructor lets JAXB create an instance while reading.
 */
package de.lanritro.x4.server.webapp.rest.beans;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Input of the forgot-password process: who forgot the password, as the client sent it.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "ForgotPassword")
public class ForgotPassword {

	@XmlElement(name = "Identity")
	private String identity;

	public ForgotPassword() {
	}

	public String getIdentity() {
		return identity;
	}

	public void setIdentity(String identity) {
		this.identity = identity;
	}
}
