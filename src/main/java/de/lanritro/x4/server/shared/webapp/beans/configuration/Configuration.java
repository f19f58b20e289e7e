/*
 * Root element of a configuration file, with one child element for each section: general, access,
 * status, logout and notifications. It only holds the sections, and the getters return whatever
 * was read or set, null included.
 */
package de.lanritro.x4.server.shared.webapp.beans.configuration;

import de.lanritro.x4.server.shared.reflection.OnlyModel;
import de.lanritro.x4.server.shared.webapp.beans.configuration.general.General;
import de.lanritro.x4.server.shared.webapp.beans.configuration.login.Login;
import de.lanritro.x4.server.shared.webapp.beans.configuration.logout.Logout;
import de.lanritro.x4.server.shared.webapp.beans.configuration.notifications.Notifications;
import de.lanritro.x4.server.shared.webapp.beans.configuration.status.Status;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * The configuration of a web app project (*.wac). Every section is required, so a configuration
 * filled with defaults has all of them.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "Configuration")
public class Configuration {

	/**
	 * Marked required; the getter returns null if the element was absent and nothing set it.
	 */
	@XmlElement(name = "General", required = true)
	private General general;

	/**
	 * The element is named Access while the field and its type are named Login; this is
	 * configuration.login.Login, not the Login of the beans package.
	 */
	@XmlElement(name = "Access", required = true)
	private Login login;

	@XmlElement(name = "Status", required = true)
	private Status status;

	@XmlElement(name = "Logout", required = true)
	private Logout logout;

	@OnlyModel
	@XmlElement(name = "Notifications", required = true)
	private Notifications notifications;

	public General getGeneral() {
		return general;
	}

	public void setGeneral(General general) {
		this.general = general;
	}

	public Login getLogin() {
		return login;
	}

	public void setLogin(Login login) {
		this.login = login;
	}

	public Status getStatus() {
		return status;
	}

	public void setStatus(Status status) {
		this.status = status;
	}

	public Logout getLogout() {
		return logout;
	}

	public void setLogout(Logout logout) {
		this.logout = logout;
	}

	public Notifications getNotifications() {
		return notifications;
	}

	public void setNotifications(Notifications notifications) {
		this.notifications = notifications;
	}
}
