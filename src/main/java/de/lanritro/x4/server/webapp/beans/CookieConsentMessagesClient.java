/*
 * Carries the twenty text strings of a cookie consent notice: titles, body texts, category labels,
 * button captions and labels for cookie detail entries. Each string is a private field with a
 * plain getter and setter and no default, so any text never set stays null. Equals and hashCode
 * both cover all twenty fields, so two instances count as equal only when every text matches,
 * including matching nulls.
 */
package de.lanritro.x4.server.webapp.beans;

/**
 * Class to hold cookie consent messages
 *
 */
public class CookieConsentMessagesClient {
	/**
	 * Top-level texts: the heading, the default consent body text, and the dprLabel and
	 * imprintLabel texts.
	 */
	private String titleLabel;
	private String defaultCookieConsentText;
	private String dprLabel;
	private String imprintLabel;
	
	/**
	 * Labels for the necessary, external media and preferences cookie categories.
	 */
	private String necessaryCookiesLabel;
	private String externalMediaCookiesLabel;
	private String preferencesLabel;
	
	/**
	 * Button captions; the necessary-cookies caption is a separate field from
	 * necessaryCookiesLabel, so setting one leaves the other null.
	 */
	private String necessaryCookiesBtn;
	private String allowSelectionBtn;
	
	/**
	 * Texts of the preferences view, including the allow-all button caption and the show-details
	 * label.
	 */
	private String preferencesTitle;
	private String preferencesText;
	private String allowAllCookiesBtn;
	private String showCookiesDetailsLabel;
	
	/**
	 * Labels for the entries describing individual cookies: accept, name, provider, purpose, host,
	 * cookie name and expiry.
	 */
	private String acceptLabel;
	private String nameLabel;
	private String providerLabel;
	private String purposeLabel;
	private String hostLabel;
	private String cookieNameLabel;
	private String expiryLabel;
	
	public String getTitleLabel() {
		return titleLabel;
	}
	/**
	 * Several setters use parameter names that differ from the fields they write; here title is
	 * stored in titleLabel.
	 */
	public void setTitleLabel(String title) {
		this.titleLabel = title;
	}
	public String getDefaultCookieConsentText() {
		return defaultCookieConsentText;
	}
	/**
	 * The cookieStatement argument is stored as defaultCookieConsentText unchanged, with no
	 * trimming or null check.
	 */
	public void setDefaultCookieConsentText(String cookieStatement) {
		this.defaultCookieConsentText = cookieStatement;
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
	/**
	 * Takes a parameter named necessaryCookies, as setNecessaryCookiesBtn does too, but writes the
	 * label field rather than the button field.
	 */
	public void setNecessaryCookiesLabel(String necessaryCookies) {
		this.necessaryCookiesLabel = necessaryCookies;
	}
	public String getExternalMediaCookiesLabel() {
		return externalMediaCookiesLabel;
	}
	public void setExternalMediaCookiesLabel(String externalMedia) {
		this.externalMediaCookiesLabel = externalMedia;
	}
	public String getPreferencesLabel() {
		return preferencesLabel;
	}
	public void setPreferencesLabel(String preferences) {
		this.preferencesLabel = preferences;
	}
	public String getNecessaryCookiesBtn() {
		return necessaryCookiesBtn;
	}
	/**
	 * Writes necessaryCookiesBtn; calling setNecessaryCookiesLabel instead would leave this
	 * caption null.
	 */
	public void setNecessaryCookiesBtn(String necessaryCookies) {
		this.necessaryCookiesBtn = necessaryCookies;
	}
	public String getAllowSelectionBtn() {
		return allowSelectionBtn;
	}
	public void setAllowSelectionBtn(String allowSelection) {
		this.allowSelectionBtn = allowSelection;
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
	/**
	 * The argument named allowAllCookiesText ends up in the allowAllCookiesBtn field, so
	 * getAllowAllCookiesBtn returns it.
	 */
	public void setAllowAllCookiesBtn(String allowAllCookiesText) {
		this.allowAllCookiesBtn = allowAllCookiesText;
	}
	public String getShowCookiesDetailsLabel() {
		return showCookiesDetailsLabel;
	}
	/**
	 * The showDetails argument is stored in showCookiesDetailsLabel.
	 */
	public void setShowCookiesDetailsLabel(String showDetails) {
		this.showCookiesDetailsLabel = showDetails;
	}
	public String getAcceptLabel() {
		return acceptLabel;
	}
	public void setAcceptLabel(String accept) {
		this.acceptLabel = accept;
	}
	public String getNameLabel() {
		return nameLabel;
	}
	/**
	 * Writes nameLabel, which is a field distinct from cookieNameLabel.
	 */
	public void setNameLabel(String name) {
		this.nameLabel = name;
	}
	public String getProviderLabel() {
		return providerLabel;
	}
	public void setProviderLabel(String provider) {
		this.providerLabel = provider;
	}
	public String getPurposeLabel() {
		return purposeLabel;
	}
	public void setPurposeLabel(String purpose) {
		this.purposeLabel = purpose;
	}
	public String getHostLabel() {
		return hostLabel;
	}
	public void setHostLabel(String host) {
		this.hostLabel = host;
	}
	public String getCookieNameLabel() {
		return cookieNameLabel;
	}
	public void setCookieNameLabel(String cookieName) {
		this.cookieNameLabel = cookieName;
	}
	public String getExpiryLabel() {
		return expiryLabel;
	}
	public void setExpiryLabel(String expiry) {
		this.expiryLabel = expiry;
	}
	
	/**
	 * Starts at 1 and, for each of the twenty fields in alphabetical order, multiplies by 31 and
	 * adds the field's String hash or 0 for null, with int overflow simply wrapping. Example: if
	 * only acceptLabel is "a" (hash 97), the first step gives 31 * 1 + 97 = 128, and each later
	 * null step just multiplies by 31.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// A field added here but not to equals would let equal objects hash differently, so the
		// two field lists must change together.
		result = prime * result + ((acceptLabel == null) ? 0 : acceptLabel.hashCode());
		result = prime * result + ((allowAllCookiesBtn == null) ? 0 : allowAllCookiesBtn.hashCode());
		result = prime * result + ((allowSelectionBtn == null) ? 0 : allowSelectionBtn.hashCode());
		result = prime * result + ((cookieNameLabel == null) ? 0 : cookieNameLabel.hashCode());
		result = prime * result + ((defaultCookieConsentText == null) ? 0 : defaultCookieConsentText.hashCode());
		result = prime * result + ((dprLabel == null) ? 0 : dprLabel.hashCode());
		result = prime * result + ((expiryLabel == null) ? 0 : expiryLabel.hashCode());
		result = prime * result + ((externalMediaCookiesLabel == null) ? 0 : externalMediaCookiesLabel.hashCode());
		result = prime * result + ((hostLabel == null) ? 0 : hostLabel.hashCode());
		result = prime * result + ((imprintLabel == null) ? 0 : imprintLabel.hashCode());
		result = prime * result + ((nameLabel == null) ? 0 : nameLabel.hashCode());
		result = prime * result + ((necessaryCookiesBtn == null) ? 0 : necessaryCookiesBtn.hashCode());
		result = prime * result + ((necessaryCookiesLabel == null) ? 0 : necessaryCookiesLabel.hashCode());
		result = prime * result + ((preferencesLabel == null) ? 0 : preferencesLabel.hashCode());
		result = prime * result + ((preferencesText == null) ? 0 : preferencesText.hashCode());
		result = prime * result + ((preferencesTitle == null) ? 0 : preferencesTitle.hashCode());
		result = prime * result + ((providerLabel == null) ? 0 : providerLabel.hashCode());
		result = prime * result + ((purposeLabel == null) ? 0 : purposeLabel.hashCode());
		result = prime * result + ((showCookiesDetailsLabel == null) ? 0 : showCookiesDetailsLabel.hashCode());
		result = prime * result + ((titleLabel == null) ? 0 : titleLabel.hashCode());
		return result;
	}
	/**
	 * Checks identity, null and exact class first, then compares the twenty fields in the same
	 * alphabetical order as hashCode, returning false at the first mismatch.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Using getClass rather than instanceof means an instance of a subclass never equals a
		// CookieConsentMessagesClient, which keeps equals symmetric.
		if (getClass() != obj.getClass())
			return false;
		CookieConsentMessagesClient other = (CookieConsentMessagesClient) obj;
		// Each block treats two nulls as equal and a null against any string as unequal, while
		// non-null values go through String.equals, which is case-sensitive.
		if (acceptLabel == null) {
			if (other.acceptLabel != null)
				return false;
		} else if (!acceptLabel.equals(other.acceptLabel))
			return false;
		if (allowAllCookiesBtn == null) {
			if (other.allowAllCookiesBtn != null)
				return false;
		} else if (!allowAllCookiesBtn.equals(other.allowAllCookiesBtn))
			return false;
		if (allowSelectionBtn == null) {
			if (other.allowSelectionBtn != null)
				return false;
		} else if (!allowSelectionBtn.equals(other.allowSelectionBtn))
			return false;
		if (cookieNameLabel == null) {
			if (other.cookieNameLabel != null)
				return false;
		} else if (!cookieNameLabel.equals(other.cookieNameLabel))
			return false;
		if (defaultCookieConsentText == null) {
			if (other.defaultCookieConsentText != null)
				return false;
		} else if (!defaultCookieConsentText.equals(other.defaultCookieConsentText))
			return false;
		if (dprLabel == null) {
			if (other.dprLabel != null)
				return false;
		} else if (!dprLabel.equals(other.dprLabel))
			return false;
		if (expiryLabel == null) {
			if (other.expiryLabel != null)
				return false;
		} else if (!expiryLabel.equals(other.expiryLabel))
			return false;
		if (externalMediaCookiesLabel == null) {
			if (other.externalMediaCookiesLabel != null)
				return false;
		} else if (!externalMediaCookiesLabel.equals(other.externalMediaCookiesLabel))
			return false;
		if (hostLabel == null) {
			if (other.hostLabel != null)
				return false;
		} else if (!hostLabel.equals(other.hostLabel))
			return false;
		if (imprintLabel == null) {
			if (other.imprintLabel != null)
				return false;
		} else if (!imprintLabel.equals(other.imprintLabel))
			return false;
		if (nameLabel == null) {
			if (other.nameLabel != null)
				return false;
		} else if (!nameLabel.equals(other.nameLabel))
			return false;
		if (necessaryCookiesBtn == null) {
			if (other.necessaryCookiesBtn != null)
				return false;
		} else if (!necessaryCookiesBtn.equals(other.necessaryCookiesBtn))
			return false;
		if (necessaryCookiesLabel == null) {
			if (other.necessaryCookiesLabel != null)
				return false;
		} else if (!necessaryCookiesLabel.equals(other.necessaryCookiesLabel))
			return false;
		if (preferencesLabel == null) {
			if (other.preferencesLabel != null)
				return false;
		} else if (!preferencesLabel.equals(other.preferencesLabel))
			return false;
		if (preferencesText == null) {
			if (other.preferencesText != null)
				return false;
		} else if (!preferencesText.equals(other.preferencesText))
			return false;
		if (preferencesTitle == null) {
			if (other.preferencesTitle != null)
				return false;
		} else if (!preferencesTitle.equals(other.preferencesTitle))
			return false;
		if (providerLabel == null) {
			if (other.providerLabel != null)
				return false;
		} else if (!providerLabel.equals(other.providerLabel))
			return false;
		if (purposeLabel == null) {
			if (other.purposeLabel != null)
				return false;
		} else if (!purposeLabel.equals(other.purposeLabel))
			return false;
		if (showCookiesDetailsLabel == null) {
			if (other.showCookiesDetailsLabel != null)
				return false;
		} else if (!showCookiesDetailsLabel.equals(other.showCookiesDetailsLabel))
			return false;
		// titleLabel is the last check, so reaching the return below means all twenty fields
		// matched.
		if (titleLabel == null) {
			if (other.titleLabel != null)
				return false;
		} else if (!titleLabel.equals(other.titleLabel))
			return false;
		return true;
	}
}
