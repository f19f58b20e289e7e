/*
 * Is a JAXB-bound bean with four string fields, written as the elements Identity, Token,
 * OldPassword and NewPassword under a ChangePassword root. With field access, JAXB reads and
 * writes the fields directly, so the getters and setters play no part in binding. The public
 * no-argument constructor is what JAXB uses to create an instance when reading.
 */
package de.lanritro.x4.server.webapp.rest.beans;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Input of the change-password process. The passwords come from the client; identity and token
 * are set from the signed-in user.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "ChangePassword")
public class ChangePassword {

	@XmlElement(name = "Identity")
	private String identity;

	@XmlElement(name = "Token")
	private String token;

	@XmlElement(name = "OldPassword")
	private String oldPassword;

	@XmlElement(name = "NewPassword")
	private String newPassword;

	public ChangePassword() {
	}

	public String getIdentity() {
		return identity;
	}

	public void setIdentity(String identity) {
		this.identity = identity;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getOldPassword() {
		return oldPassword;
	}

	public void setOldPassword(String oldPassword) {
		this.oldPassword = oldPassword;
	}

	public String getNewPassword() {
		return newPassword;
	}

	public void setNewPassword(String newPassword) {
		this.newPassword = newPassword;
	}
}
