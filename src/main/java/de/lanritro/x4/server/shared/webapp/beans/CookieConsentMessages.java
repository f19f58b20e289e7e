/*
 * Twenty banner texts kept as XML attributes. Each field starts as "$" plus its own name, a
 * translation key that the Translatable handling replaces with text in the client's language. JAXB
 * creates the bean through the no-arg constructor, so any attribute the file leaves out keeps its
 * key, and a file needs to list only the texts it overrides. No field starts null, so marshalling
 * writes every attribute, defaults included, unless a setter stored null.
 */
package de.lanritro.x4.server.shared.webapp.beans;

import de.lanritro.x4.server.shared.webapp.Translatable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

/**
 * Texts of the cookie consent banner.
 * Each default is the translation key of the text, so the client gets the text in its language.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class CookieConsentMessages {

	/**
	 * Example: titleLabel="Cookies" in the file replaces the key with that constant text, while
	 * titleLabel="$myTitle" still names a translation key and is translated.
	 */
	@XmlAttribute
	@Translatable
	private String titleLabel = "$titleLabel";

	@XmlAttribute
	@Translatable
	private String defaultCookieConsentText = "$defaultCookieConsentText";

	@XmlAttribute
	@Translatable
	private String dprLabel = "$dprLabel";

	@XmlAttribute
	@Translatable
	private String imprintLabel = "$imprintLabel";

	@XmlAttribute
	@Translatable
	private String necessaryCookiesLabel = "$necessaryCookiesLabel";

	@XmlAttribute
	@Translatable
	private String externalMediaCookiesLabel = "$externalMediaCookiesLabel";

	@XmlAttribute
	@Translatable
	private String preferencesLabel = "$preferencesLabel";

	@XmlAttribute
	@Translatable
	private String necessaryCookiesBtn = "$necessaryCookiesBtn";

	@XmlAttribute
	@Translatable
	private String allowSelectionBtn = "$allowSelectionBtn";

	@XmlAttribute
	@Translatable
	private String preferencesTitle = "$preferencesTitle";

	@XmlAttribute
	@Translatable
	private String preferencesText = "$preferencesText";

	@XmlAttribute
	@Translatable
	private String allowAllCookiesBtn = "$allowAllCookiesBtn";

	@XmlAttribute
	@Translatable
	private String showCookiesDetailsLabel = "$showCookiesDetailsLabel";

	@XmlAttribute
	@Translatable
	private String acceptLabel = "$acceptLabel";

	@XmlAttribute
	@Translatable
	private String nameLabel = "$nameLabel";

	@XmlAttribute
	@Translatable
	private String providerLabel = "$providerLabel";

	@XmlAttribute
	@Translatable
	private String purposeLabel = "$purposeLabel";

	@XmlAttribute
	@Translatable
	private String hostLabel = "$hostLabel";

	@XmlAttribute
	@Translatable
	private String cookieNameLabel = "$cookieNameLabel";

	@XmlAttribute
	@Translatable
	private String expiryLabel = "$expiryLabel";

	/**
	 * Returns the stored value, which by default is the "$" key and not the translated text.
	 */
	public String getTitleLabel() {
		return titleLabel;
	}

	/**
	 * Any string is accepted: a value without the leading "$" is constant text, and null removes
	 * the attribute from the written file.
	 */
	public void setTitleLabel(String titleLabel) {
		this.titleLabel = titleLabel;
	}

	public String getDefaultCookieConsentText() {
		return defaultCookieConsentText;
	}

	public void setDefaultCookieConsentText(String defaultCookieConsentText) {
		this.defaultCookieConsentText = defaultCookieConsentText;
	}

	public String getDprLabel() {
		return dprLabel;
	}

	public void setDprLabel(String dprLabel) {
		this.dprLabel = dprLabel;
	}

	public String getImprintLabel() {
		return imprintLabel;
	}

	public void setImprintLabel(String imprintLabel) {
		this.imprintLabel = imprintLabel;
	}

	public String getNecessaryCookiesLabel() {
		return necessaryCookiesLabel;
	}

	public void setNecessaryCookiesLabel(String necessaryCookiesLabel) {
		this.necessaryCookiesLabel = necessaryCookiesLabel;
	}

	public String getExternalMediaCookiesLabel() {
		return externalMediaCookiesLabel;
	}

	public void setExternalMediaCookiesLabel(String externalMediaCookiesLabel) {
		this.externalMediaCookiesLabel = externalMediaCookiesLabel;
	}

	public String getPreferencesLabel() {
		return preferencesLabel;
	}

	public void setPreferencesLabel(String preferencesLabel) {
		this.preferencesLabel = preferencesLabel;
	}

	public String getNecessaryCookiesBtn() {
		return necessaryCookiesBtn;
	}

	public void setNecessaryCookiesBtn(String necessaryCookiesBtn) {
		this.necessaryCookiesBtn = necessaryCookiesBtn;
	}

	public String getAllowSelectionBtn() {
		return allowSelectionBtn;
	}

	public void setAllowSelectionBtn(String allowSelectionBtn) {
		this.allowSelectionBtn = allowSelectionBtn;
	}

	public String getPreferencesTitle() {
		return preferencesTitle;
	}

	public void setPreferencesTitle(String preferencesTitle) {
		this.preferencesTitle = preferencesTitle;
	}

	public String getPreferencesText() {
		return preferencesText;
	}

	public void setPreferencesText(String preferencesText) {
		this.preferencesText = preferencesText;
	}

	public String getAllowAllCookiesBtn() {
		return allowAllCookiesBtn;
	}

	public void setAllowAllCookiesBtn(String allowAllCookiesBtn) {
		this.allowAllCookiesBtn = allowAllCookiesBtn;
	}

	public String getShowCookiesDetailsLabel() {
		return showCookiesDetailsLabel;
	}

	public void setShowCookiesDetailsLabel(String showCookiesDetailsLabel) {
		this.showCookiesDetailsLabel = showCookiesDetailsLabel;
	}

	public String getAcceptLabel() {
		return acceptLabel;
	}

	public void setAcceptLabel(String acceptLabel) {
		this.acceptLabel = acceptLabel;
	}

	public String getNameLabel() {
		return nameLabel;
	}

	public void setNameLabel(String nameLabel) {
		this.nameLabel = nameLabel;
	}

	public String getProviderLabel() {
		return providerLabel;
	}

	public void setProviderLabel(String providerLabel) {
		this.providerLabel = providerLabel;
	}

	public String getPurposeLabel() {
		return purposeLabel;
	}

	public void setPurposeLabel(String purposeLabel) {
		this.purposeLabel = purposeLabel;
	}

	public String getHostLabel() {
		return hostLabel;
	}

	public void setHostLabel(String hostLabel) {
		this.hostLabel = hostLabel;
	}

	public String getCookieNameLabel() {
		return cookieNameLabel;
	}

	public void setCookieNameLabel(String cookieNameLabel) {
		this.cookieNameLabel = cookieNameLabel;
	}

	public String getExpiryLabel() {
		return expiryLabel;
	}

	public void setExpiryLabel(String expiryLabel) {
		this.expiryLabel = expiryLabel;
	}
}
