/*
 * Adds two link targets, url and externalLink, to the action fields of VisibleActionClient, and
 * folds them into equals and hashCode after the parent's own check.
 */
package de.lanritro.x4.server.webapp.beans;

import de.lanritro.x4.server.webapp.mapper.ApiName;

import java.util.Objects;

/**
 * A button navigating to a component, a path or an external page.
 */
@ApiName("CustomAction")
public class CustomActionClient extends VisibleActionClient {

	private String url;

	private String externalLink;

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

	@Override
	public int hashCode() {
		// With both links null, Objects.hash gives 961, so a parent hash of 7 yields 31 * 7 + 961
		// = 1178.
		return 31 * super.hashCode() + Objects.hash(url, externalLink);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!super.equals(obj)) {
			return false;
		}
		CustomActionClient other = (CustomActionClient) obj;
		return Objects.equals(url, other.url)
				&& Objects.equals(externalLink, other.externalLink);
	}
}
