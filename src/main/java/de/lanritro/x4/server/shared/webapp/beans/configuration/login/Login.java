/*
 * Access settings stored as XML attributes. The flow decides whether users sign in. realm and
 * client name the sign-in setup, and the secret, management user, password and required right are
 * attributes marked @OnlyModel. isPublicAccess derives the mode from the flow.
 */
package de.lanritro.x4.server.shared.webapp.beans.configuration.login;

import de.lanritro.x4.server.shared.reflection.OnlyModel;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * How users get access to the web app (element "Access"), not to be mixed up with the login page
 * {@link de.lanritro.x4.server.shared.webapp.beans.Login}.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "access")
public class Login {

	/**
	 * Public access unless the attribute sets the authorization code flow.
	 */
	@XmlAttribute
	private AuthorizationFlow authorizationFlow = AuthorizationFlow.PUBLIC_ACCESS;

	@XmlAttribute
	private String realm;

	@XmlAttribute
	private String client;

	@XmlAttribute
	@OnlyModel
	private String clientSecret;

	@XmlAttribute
	@OnlyModel
	private String managementUser;

	@XmlAttribute
	@OnlyModel
	private String managementUserPassword;

	/**
	 * The access right every user of the app needs.
	 */
	@XmlAttribute
	@OnlyModel
	private String accessRight;

	/**
	 * True unless users sign in with the authorization code flow.
	 */
	public boolean isPublicAccess() {
		// Tests for inequality, so a null flow set through the setter also counts as public; only
		// AUTHORIZATION_CODE_FLOW gives false.
		return authorizationFlow != AuthorizationFlow.AUTHORIZATION_CODE_FLOW;
	}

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

	public String getClientSecret() {
		return clientSecret;
	}

	public void setClientSecret(String clientSecret) {
		this.clientSecret = clientSecret;
	}

	public String getManagementUser() {
		return managementUser;
	}

	public void setManagementUser(String managementUser) {
		this.managementUser = managementUser;
	}

	public String getManagementUserPassword() {
		return managementUserPassword;
	}

	public void setManagementUserPassword(String managementUserPassword) {
		this.managementUserPassword = managementUserPassword;
	}

	public String getAccessRight() {
		return accessRight;
	}

	public void setAccessRight(String accessRight) {
		this.accessRight = accessRight;
	}
}
