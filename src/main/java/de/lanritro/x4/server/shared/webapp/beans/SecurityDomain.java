/*
 * Login page realm settings stored as three XML attributes, with one process name for changing a
 * password and one for restoring it.
 */
package de.lanritro.x4.server.shared.webapp.beans;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

/**
 * A custom realm of the login page with the processes that change or restore a password.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class SecurityDomain {

	/**
	 * Name of the realm the users sign in to.
	 */
	@XmlAttribute
	private String name;

	/**
	 * Name of the process started when a user changes the password; null when the attribute is
	 * absent.
	 */
	@XmlAttribute
	private String changePasswordProcess;

	/**
	 * Name of the process started when a user has forgotten the password; null when absent.
	 */
	@XmlAttribute
	private String forgotPasswordProcess;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getChangePasswordProcess() {
		return changePasswordProcess;
	}

	public void setChangePasswordProcess(String changePasswordProcess) {
		this.changePasswordProcess = changePasswordProcess;
	}

	public String getForgotPasswordProcess() {
		return forgotPasswordProcess;
	}

	public void setForgotPasswordProcess(String forgotPasswordProcess) {
		this.forgotPasswordProcess = forgotPasswordProcess;
	}
}
