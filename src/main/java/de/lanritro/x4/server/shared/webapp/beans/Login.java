/*
 * Describes the login page: an optional detail component and security domain as child elements,
 * plus flags, a background image path and per-device mask positions as attributes. The three
 * Boolean flags start as false, so a page that omits them reads as false. The two appearance
 * attributes start as null.
 */
package de.lanritro.x4.server.shared.webapp.beans;

import de.lanritro.x4.server.shared.reflection.OnlyModel;
import de.lanritro.x4.server.shared.webapp.RequiresRefactoring;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * The login page of a web app (*.login).
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "Login")
public class Login {

	@XmlElement(name = "DetailComponent")
	private DetailComponent detailComponent;

	/**
	 * Null means the default realm.
	 */
	@OnlyModel
	@XmlElement(name = "SecurityDomain")
	private SecurityDomain securityDomain;

	/**
	 * Starts as Boolean.FALSE rather than null, so getters return false when the attribute is
	 * missing. A setter can still store null.
	 */
	@XmlAttribute
	private Boolean changePassword = Boolean.FALSE;

	@XmlAttribute
	@OnlyModel
	private Boolean forgotPassword = Boolean.FALSE;

	@XmlAttribute
	@OnlyModel
	private Boolean publicAccess = Boolean.FALSE;

	/**
	 * Stored exactly as given; this class adds no prefix and does no check on the path.
	 */
	@XmlAttribute
	@RequiresRefactoring(prefix = "Resources/")
	private String backgroundImageUrl;

	/**
	 * The desktop and tablet positions are independent, and either may be null when its attribute
	 * is absent.
	 */
	@XmlAttribute
	private LoginMaskAppearance loginMaskAppearanceDesktop;

	@XmlAttribute
	private LoginMaskAppearance loginMaskAppearanceTablet;

	/**
	 * Where the login mask is placed on the page.
	 */
	public enum LoginMaskAppearance {
		/**
		 * JAXB maps enum constants by name, so the XML values must be exactly left, center or
		 * right in lower case. Any other value is not mapped to a constant.
		 */
		left, center, right
	}

	public DetailComponent getDetailComponent() {
		return detailComponent;
	}

	public void setDetailComponent(DetailComponent detailComponent) {
		this.detailComponent = detailComponent;
	}

	public SecurityDomain getSecurityDomain() {
		return securityDomain;
	}

	public void setSecurityDomain(SecurityDomain securityDomain) {
		this.securityDomain = securityDomain;
	}

	public Boolean getChangePassword() {
		return changePassword;
	}

	public void setChangePassword(Boolean changePassword) {
		this.changePassword = changePassword;
	}

	public Boolean getForgotPassword() {
		return forgotPassword;
	}

	public void setForgotPassword(Boolean forgotPassword) {
		this.forgotPassword = forgotPassword;
	}

	public Boolean getPublicAccess() {
		return publicAccess;
	}

	public void setPublicAccess(Boolean publicAccess) {
		this.publicAccess = publicAccess;
	}

	public String getBackgroundImageUrl() {
		return backgroundImageUrl;
	}

	public void setBackgroundImageUrl(String backgroundImageUrl) {
		this.backgroundImageUrl = backgroundImageUrl;
	}

	public LoginMaskAppearance getLoginMaskAppearanceDesktop() {
		return loginMaskAppearanceDesktop;
	}

	public void setLoginMaskAppearanceDesktop(LoginMaskAppearance loginMaskAppearanceDesktop) {
		this.loginMaskAppearanceDesktop = loginMaskAppearanceDesktop;
	}

	public LoginMaskAppearance getLoginMaskAppearanceTablet() {
		return loginMaskAppearanceTablet;
	}

	public void setLoginMaskAppearanceTablet(LoginMaskAppearance loginMaskAppearanceTablet) {
		this.loginMaskAppearanceTablet = loginMaskAppearanceTablet;
	}
}
