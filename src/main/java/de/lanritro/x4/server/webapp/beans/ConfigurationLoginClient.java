/*
 * Holds the sign-in settings the client needs: an AuthorizationFlow together with realm and client
 * strings. The values pass through unchanged, and equals and hashCode cover all three, so
 * instances with the same flow, realm and client are interchangeable as keys.
 */
package de.lanritro.x4.server.webapp.beans;

import de.lanritro.x4.server.shared.webapp.beans.configuration.login.AuthorizationFlow;

import java.util.Objects;

/**
 * How users sign in to the app.
 */
public class ConfigurationLoginClient {

	/**
	 * Null until set; equals treats two null flows as equal.
	 */
	private AuthorizationFlow authorizationFlow;

	private String realm;

	private String client;

	public AuthorizationFlow getAuthorizationFlow() {
		return authorizationFlow;
	}

	public void setAuthorizationFlow(AuthorizationFlow authorizationFlow) {
		this.authorizationFlow = authorizationFlow;
	}

	public String getRealm() {
		return realm;
	}

	public void setRealm(String realm) {
		this.realm = realm;
	}

	public String getClient() {
		return client;
	}

	public void setClient(String client) {
		this.client = client;
	}

	@Override
	public int hashCode() {
		// Hashes in the order flow, realm, client; with all three null the result is 29791, that
		// is 31 cubed.
		return Objects.hash(authorizationFlow, realm, client);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null || getClass() != obj.getClass()) {
			return false;
		}
		ConfigurationLoginClient other = (ConfigurationLoginClient) obj;
		return Objects.equals(authorizationFlow, other.authorizationFlow)
				&& Objects.equals(realm, other.realm)
				&& Objects.equals(client, other.client);
	}
}
