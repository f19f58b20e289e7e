/*
 * General settings as XML attributes. The Boolean flags start from the initializers shown, and
 * JAXB keeps them when an attribute is absent, so an empty General element yields header and
 * footer on and the other flags off. A setter can still store null.
 */
package de.lanritro.x4.server.shared.webapp.beans.configuration.general;

import de.lanritro.x4.server.shared.webapp.Binding;
import de.lanritro.x4.server.shared.webapp.RequiresRefactoring;
import de.lanritro.x4.server.shared.webapp.Translatable;
import de.lanritro.x4.server.shared.webapp.beans.PropertyType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

/**
 * General settings: name, logo, header and footer, legal links and cookie consent.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class General {

	@XmlAttribute(required = true)
	@Translatable
	private String displayName;

	/**
	 * False unless the attribute says otherwise.
	 */
	@XmlAttribute
	private Boolean enableOverlayBlurredBackground = Boolean.FALSE;

	@XmlAttribute
	@RequiresRefactoring(prefix = "Resources/")
	private String faviconUrl;

	@XmlAttribute
	@RequiresRefactoring(prefix = "Resources/")
	private String logoUrl;

	/**
	 * A colour binding or a colour constant.
	 */
	@XmlAttribute
	@Binding(allowedTypes = PropertyType.Color, allowConstants = true)
	private String logoColor;

	/**
	 * True unless the attribute says otherwise, so a header is shown by default.
	 */
	@XmlAttribute
	private Boolean showHeader = Boolean.TRUE;

	/**
	 * True by default, like showHeader.
	 */
	@XmlAttribute
	private Boolean showFooter = Boolean.TRUE;

	/**
	 * Link address for the imprint; null when absent.
	 */
	@XmlAttribute
	private String imprintLink;

	/**
	 * Kept as plain text without any binding; null when absent.
	 */
	@XmlAttribute
	private String dprLink;

	/**
	 * Off by default.
	 */
	@XmlAttribute
	private Boolean enableCookieConsent = Boolean.FALSE;

	/**
	 * False by default.
	 */
	@XmlAttribute
	private Boolean availableInControlCenter = Boolean.FALSE;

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

	public String getLogoColor() {
		return logoColor;
	}

	public void setLogoColor(String logoColor) {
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
}
