/*
 * Is a read-only holder: the three strings are set once in the constructor and exposed only
 * through getters. The fields are not final, but no method here changes them.
 */
package de.lanritro.x4.server.webapp.rest.beans;

/**
 * The answer of a login: who is signed in and the token for later requests (none for public
 * apps).
 */
public class LoginResponse {

	private String login;
	private String displayName;
	private String jwt;

	public LoginResponse(String login, String displayName, String jwt) {
		this.login = login;
		this.displayName = displayName;
		this.jwt = jwt;
	}

	public String getLogin() {
		return login;
	}

	public String getDisplayName() {
		return displayName;
	}

	public String getJwt() {
		return jwt;
	}
}
