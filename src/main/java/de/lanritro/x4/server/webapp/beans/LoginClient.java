/*
 * Carries the client-side configuration of a login mask: a changePassword flag, a background image
 * URL, an embedded DetailComponentClient, and separate mask appearances for desktop and tablet.
 * All five properties are nullable and set through plain setters. equals and hashCode cover all
 * five, so two configurations compare by content.
 */
package de.lanritro.x4.server.webapp.beans;

import de.lanritro.x4.server.shared.webapp.beans.Login;

/**
 * Hier ist die Konfiguration einer Komponente abgelegt, die eine Login-Maske darstellt, damit sich
 * Personen auf der Webseite einloggen können.
 */
public class LoginClient {
	/**
	 * A Boolean rather than a boolean, so it has three states: null when never set, true, or
	 * false.
	 */
	private Boolean changePassword;
	
	private String backgroundImageUrl;
	
	/**
	 * Equality and hashing of the whole login configuration depend on DetailComponentClient's own
	 * equals and hashCode.
	 */
	private DetailComponentClient detailComponent;
	private Login.LoginMaskAppearance loginMaskAppearanceDesktop;
	private Login.LoginMaskAppearance loginMaskAppearanceTablet;
	
	public DetailComponentClient getDetailComponent() {
		return detailComponent;
	}

	public void setDetailComponent(DetailComponentClient detailComponent) {
		this.detailComponent = detailComponent;
	}
	
	public Boolean getChangePassword() {
		return changePassword;
	}

	public void setChangePassword(Boolean changePassword) {
		this.changePassword = changePassword;
	}

	public String getBackgroundImageUrl() {
		return backgroundImageUrl;
	}

	public void setBackgroundImageUrl(String backgroundImageUrl) {
		this.backgroundImageUrl = backgroundImageUrl;
	}

	public Login.LoginMaskAppearance getLoginMaskAppearanceDesktop() {
		return loginMaskAppearanceDesktop;
	}

	public void setLoginMaskAppearanceDesktop(Login.LoginMaskAppearance formFactorDesktop) {
		this.loginMaskAppearanceDesktop = formFactorDesktop;
	}

	public Login.LoginMaskAppearance getLoginMaskAppearanceTablet() {
		return loginMaskAppearanceTablet;
	}

	public void setLoginMaskAppearanceTablet(Login.LoginMaskAppearance formFactorTablet) {
		this.loginMaskAppearanceTablet = formFactorTablet;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		// Alphabetical 31-multiplier fold with null counting as 0, over the same five fields that
		// equals checks.
		int result = 1;
		result = prime * result + ((backgroundImageUrl == null) ? 0 : backgroundImageUrl.hashCode());
		result = prime * result + ((changePassword == null) ? 0 : changePassword.hashCode());
		result = prime * result + ((detailComponent == null) ? 0 : detailComponent.hashCode());
		result = prime * result + ((loginMaskAppearanceDesktop == null) ? 0 : loginMaskAppearanceDesktop.hashCode());
		result = prime * result + ((loginMaskAppearanceTablet == null) ? 0 : loginMaskAppearanceTablet.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Exact class check, so a subclass instance is never equal to a LoginClient.
		if (getClass() != obj.getClass())
			return false;
		LoginClient other = (LoginClient)obj;
		if (backgroundImageUrl == null) {
			if (other.backgroundImageUrl != null)
				return false;
		} else if (!backgroundImageUrl.equals(other.backgroundImageUrl))
			return false;
		if (changePassword == null) {
			if (other.changePassword != null)
				return false;
		} else if (!changePassword.equals(other.changePassword))
			return false;
		if (detailComponent == null) {
			if (other.detailComponent != null)
				return false;
		} else if (!detailComponent.equals(other.detailComponent))
			return false;
		// The two appearance fields are compared by reference with !=. This treats two nulls as
		// equal and needs no separate null check, unlike the object fields above.
		if (loginMaskAppearanceDesktop != other.loginMaskAppearanceDesktop)
			return false;
		if (loginMaskAppearanceTablet != other.loginMaskAppearanceTablet)
			return false;
		return true;
	}
}
