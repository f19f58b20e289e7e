/*
 * Adds a navigation target to ComponentActionClient: a url, an externalLink and a display name,
 * all plain strings.
 */
package de.lanritro.x4.server.webapp.beans;

import de.lanritro.x4.server.webapp.mapper.ApiName;

import java.util.Objects;

/**
 * Navigation when an object is selected.
 */
@ApiName("SelectAction")
public class SelectActionClient extends ComponentActionClient {

	private String url;

	private String externalLink;

	private String displayName;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getExternalLink() {
		return externalLink;
	}

	public void setExternalLink(String externalLink) {
		this.externalLink = externalLink;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	@Override
	public int hashCode() {
		// With all three strings null, Objects.hash yields 29791 (1, then 31, 961, 29791), which
		// is added to 31 times the superclass hash.
		return 31 * super.hashCode() + Objects.hash(url, externalLink, displayName);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!super.equals(obj)) {
			return false;
		}
		// The cast holds only if super.equals has already returned false for objects of another
		// class.
		SelectActionClient other = (SelectActionClient) obj;
		return Objects.equals(url, other.url)
				&& Objects.equals(externalLink, other.externalLink)
				&& Objects.equals(displayName, other.displayName);
	}
}
