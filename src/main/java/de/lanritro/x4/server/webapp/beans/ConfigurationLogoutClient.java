/*
 * Holds one redirect URL for after sign-out, stored as given with no check of its form.
 */
package de.lanritro.x4.server.webapp.beans;

import java.util.Objects;

/**
 * Where the user goes after signing out.
 */
public class ConfigurationLogoutClient {

	private String redirectUrl;

	public String getRedirectUrl() {
		return redirectUrl;
	}

	public void setRedirectUrl(String redirectUrl) {
		this.redirectUrl = redirectUrl;
	}

	@Override
	public int hashCode() {
		// Objects.hash over one field gives 31 plus that field's hash, so a null URL hashes to 31.
		return Objects.hash(redirectUrl);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null || getClass() != obj.getClass()) {
			return false;
		}
		ConfigurationLogoutClient other = (ConfigurationLogoutClient) obj;
		return Objects.equals(redirectUrl, other.redirectUrl);
	}
}
