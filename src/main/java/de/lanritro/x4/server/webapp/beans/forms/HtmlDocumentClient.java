/*
 * A process-backed element, named by the inherited id, that adds only the Boolean allowSameOrigin.
 * Equality compares that flag as stored, so null and FALSE differ, after IdProcessUiElementClient
 * has matched class and id.
 */
package de.lanritro.x4.server.webapp.beans.forms;

import java.util.Objects;

public class HtmlDocumentClient extends IdProcessUiElementClient {

	private Boolean allowSameOrigin;

	public Boolean getAllowSameOrigin() {
		return allowSameOrigin;
	}

	public void setAllowSameOrigin(Boolean allowSameOrigin) {
		this.allowSameOrigin = allowSameOrigin;
	}

	@Override
	public int hashCode() {
		return 31 * super.hashCode() + Objects.hash(allowSameOrigin);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!super.equals(obj) || getClass() != obj.getClass()) {
			return false;
		}
		HtmlDocumentClient other = (HtmlDocumentClient) obj;
		return Objects.equals(allowSameOrigin, other.allowSameOrigin);
	}
}
