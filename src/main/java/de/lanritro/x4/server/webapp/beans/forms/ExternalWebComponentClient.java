/*
 * A component, not a form element, whose state is the url to embed and a Boolean allowSameOrigin,
 * both passed through as set. Equality adds the two to ComponentClient's, and allowSameOrigin is
 * compared as stored, so null and FALSE differ. HtmlDocumentClient holds the same flag but sits
 * under IdProcessUiElementClient.
 */
package de.lanritro.x4.server.webapp.beans.forms;

import de.lanritro.x4.server.webapp.beans.ComponentClient;
import de.lanritro.x4.server.webapp.mapper.ApiName;

import java.util.Objects;

/**
 * An external web page embedded in an iframe.
 */
@ApiName("ExternalWebComponent")
public class ExternalWebComponentClient extends ComponentClient {

	private String url;

	private Boolean allowSameOrigin;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public Boolean getAllowSameOrigin() {
		return allowSameOrigin;
	}

	public void setAllowSameOrigin(Boolean allowSameOrigin) {
		this.allowSameOrigin = allowSameOrigin;
	}

	@Override
	public int hashCode() {
		return 31 * super.hashCode() + Objects.hash(url, allowSameOrigin);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!super.equals(obj) || getClass() != obj.getClass()) {
			return false;
		}
		ExternalWebComponentClient other = (ExternalWebComponentClient) obj;
		return Objects.equals(url, other.url)
				&& Objects.equals(allowSameOrigin, other.allowSameOrigin);
	}
}
