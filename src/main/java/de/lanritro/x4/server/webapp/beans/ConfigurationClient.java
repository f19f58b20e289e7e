/*
 * Groups the client configuration into four parts, general, login, status and logout, each a bean
 * of its own set through the setters; a part left unset stays null. equals and hashCode delegate
 * to the four parts, so two configurations are equal only when every part is equal by its own
 * equals, with two null parts counting as equal.
 */
package de.lanritro.x4.server.webapp.beans;

import java.util.Objects;

/**
 * The configuration of the app as the client gets it; secrets and server-side settings stay out.
 */
public class ConfigurationClient {

	private ConfigurationGeneralClient general;

	private ConfigurationLoginClient login;

	private ConfigurationStatusClient status;

	private ConfigurationLogoutClient logout;

	public ConfigurationGeneralClient getGeneral() {
		return general;
	}

	public void setGeneral(ConfigurationGeneralClient general) {
		this.general = general;
	}

	public ConfigurationLoginClient getLogin() {
		return login;
	}

	public void setLogin(ConfigurationLoginClient login) {
		this.login = login;
	}

	public ConfigurationStatusClient getStatus() {
		return status;
	}

	public void setStatus(ConfigurationStatusClient status) {
		this.status = status;
	}

	public ConfigurationLogoutClient getLogout() {
		return logout;
	}

	public void setLogout(ConfigurationLogoutClient logout) {
		this.logout = logout;
	}

	@Override
	public int hashCode() {
		return Objects.hash(general, login, status, logout);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		// Exact class match, so an instance of a subclass is never equal to a ConfigurationClient.
		if (obj == null || getClass() != obj.getClass()) {
			return false;
		}
		ConfigurationClient other = (ConfigurationClient) obj;
		return Objects.equals(general, other.general)
				&& Objects.equals(login, other.login)
				&& Objects.equals(status, other.status)
				&& Objects.equals(logout, other.logout);
	}
}
