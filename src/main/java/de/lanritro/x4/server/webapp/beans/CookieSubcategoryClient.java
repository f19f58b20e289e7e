/*
 * Describes the cookie of one service within a category: its id, name, provider, purpose, privacy
 * URL, host, expiry and cookie name, all as strings. The values are held as given, and equals and
 * hashCode compare all eight.
 */
package de.lanritro.x4.server.webapp.beans;

import java.util.Objects;

/**
 * The cookies of one external service within a cookie category.
 */
public class CookieSubcategoryClient {

	private String id;

	private String name;

	private String provider;

	private String purpose;

	private String privacyUrl;

	private String host;

	/**
	 * Kept as text, so the expiry is passed on as given and never parsed or checked.
	 */
	private String expiry;

	private String cookieName;

	/**
	 * Leaves every field null; the setters fill them one by one.
	 */
	public CookieSubcategoryClient() {
	}

	/**
	 * All eight parameters are Strings, so two arguments passed in swapped order still compile and
	 * each lands in the wrong field; the order is id, name, provider, purpose, privacyUrl, host,
	 * expiry, cookieName.
	 */
	public CookieSubcategoryClient(String id, String name, String provider, String purpose, String privacyUrl, String host, String expiry, String cookieName) {
		this.id = id;
		this.name = name;
		this.provider = provider;
		this.purpose = purpose;
		this.privacyUrl = privacyUrl;
		this.host = host;
		this.expiry = expiry;
		this.cookieName = cookieName;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getProvider() {
		return provider;
	}

	public void setProvider(String provider) {
		this.provider = provider;
	}

	public String getPurpose() {
		return purpose;
	}

	public void setPurpose(String purpose) {
		this.purpose = purpose;
	}

	public String getPrivacyUrl() {
		return privacyUrl;
	}

	public void setPrivacyUrl(String privacyUrl) {
		this.privacyUrl = privacyUrl;
	}

	public String getHost() {
		return host;
	}

	public void setHost(String host) {
		this.host = host;
	}

	public String getExpiry() {
		return expiry;
	}

	public void setExpiry(String expiry) {
		this.expiry = expiry;
	}

	public String getCookieName() {
		return cookieName;
	}

	public void setCookieName(String cookieName) {
		this.cookieName = cookieName;
	}

	@Override
	public int hashCode() {
		return Objects.hash(id, name, provider, purpose, privacyUrl, host, expiry, cookieName);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		// Only an object of exactly this class can be equal.
		if (obj == null || getClass() != obj.getClass()) {
			return false;
		}
		CookieSubcategoryClient other = (CookieSubcategoryClient) obj;
		return Objects.equals(id, other.id)
				&& Objects.equals(name, other.name)
				&& Objects.equals(provider, other.provider)
				&& Objects.equals(purpose, other.purpose)
				&& Objects.equals(privacyUrl, other.privacyUrl)
				&& Objects.equals(host, other.host)
				&& Objects.equals(expiry, other.expiry)
				&& Objects.equals(cookieName, other.cookieName);
	}
}
