/*
 * Carries the general app settings for the client as plain fields: a display name, favicon and
 * logo URLs, a logo color, two link strings and several switches. Nothing here validates or
 * derives a value; each getter returns what its setter stored. equals and hashCode take every
 * field, so a single changed setting makes two instances unequal.
 */
package de.lanritro.x4.server.webapp.beans;

import java.util.Objects;

/**
 * General settings of the app.
 */
public class ConfigurationGeneralClient {

	private String displayName;

	/**
	 * The switches are boxed Booleans, so each can be null as well as true or false, and equals
	 * treats null as different from false.
	 */
	private Boolean enableOverlayBlurredBackground;

	private String faviconUrl;

	private String logoUrl;

	/**
	 * Typed Object like the component colors, so equality uses the stored value's own equals.
	 */
	private Object logoColor;

	private Boolean showHeader;

	private Boolean showFooter;

	/**
	 * imprintLink and dprLink are stored as given, with no check that they form a URL.
	 */
	private String imprintLink;

	private String dprLink;

	private Boolean enableCookieConsent;

	private Boolean availableInControlCenter;

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public Boolean getEnableOverlayBlurredBackground() {
		return enableOverlayBlurredBackground;
	}

	public void setEnableOverlayBlurredBackground(Boolean enableOverlayBlurredBackground) {
		this.enableOverlayBlurredBackground = enableOverlayBlurredBackground;
	}

	public String getFaviconUrl() {
		return faviconUrl;
	}

	public void setFaviconUrl(String faviconUrl) {
		this.faviconUrl = faviconUrl;
	}

	public String getLogoUrl() {
		return logoUrl;
	}

	public void setLogoUrl(String logoUrl) {
		this.logoUrl = logoUrl;
	}

	public Object getLogoColor() {
		return logoColor;
	}

	public void setLogoColor(Object logoColor) {
		this.logoColor = logoColor;
	}

	public Boolean getShowHeader() {
		return showHeader;
	}

	public void setShowHeader(Boolean showHeader) {
		this.showHeader = showHeader;
	}

	public Boolean getShowFooter() {
		return showFooter;
	}

	public void setShowFooter(Boolean showFooter) {
		this.showFooter = showFooter;
	}

	public String getImprintLink() {
		return imprintLink;
	}

	public void setImprintLink(String imprintLink) {
		this.imprintLink = imprintLink;
	}

	public String getDprLink() {
		return dprLink;
	}

	public void setDprLink(String dprLink) {
		this.dprLink = dprLink;
	}

	public Boolean getEnableCookieConsent() {
		return enableCookieConsent;
	}

	public void setEnableCookieConsent(Boolean enableCookieConsent) {
		this.enableCookieConsent = enableCookieConsent;
	}

	public Boolean getAvailableInControlCenter() {
		return availableInControlCenter;
	}

	public void setAvailableInControlCenter(Boolean availableInControlCenter) {
		this.availableInControlCenter = availableInControlCenter;
	}

	@Override
	public int hashCode() {
		// An instance with every field null still gets one fixed hash, so all such empty settings
		// share a hash and also compare equal.
		return Objects.hash(displayName, enableOverlayBlurredBackground, faviconUrl, logoUrl, logoColor, showHeader, showFooter, imprintLink, dprLink, enableCookieConsent, availableInControlCenter);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		// Uses getClass rather than instanceof, so only the same exact class can be equal.
		if (obj == null || getClass() != obj.getClass()) {
			return false;
		}
		ConfigurationGeneralClient other = (ConfigurationGeneralClient) obj;
		return Objects.equals(displayName, other.displayName)
				&& Objects.equals(enableOverlayBlurredBackground, other.enableOverlayBlurredBackground)
				&& Objects.equals(faviconUrl, other.faviconUrl)
				&& Objects.equals(logoUrl, other.logoUrl)
				&& Objects.equals(logoColor, other.logoColor)
				&& Objects.equals(showHeader, other.showHeader)
				&& Objects.equals(showFooter, other.showFooter)
				&& Objects.equals(imprintLink, other.imprintLink)
				&& Objects.equals(dprLink, other.dprLink)
				&& Objects.equals(enableCookieConsent, other.enableCookieConsent)
				&& Objects.equals(availableInControlCenter, other.availableInControlCenter);
	}
}
