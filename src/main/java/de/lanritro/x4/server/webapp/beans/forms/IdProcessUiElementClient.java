/*
 * Abstract base for FileLinkClient, FileUploadClient and HtmlDocumentClient. It adds the id to
 * UiElementClient's state, and equals compares the id after the exact-class check, so subclasses
 * chaining to it need not compare it again.
 */
package de.lanritro.x4.server.webapp.beans.forms;

import java.util.Objects;

/**
 * The id names the element in requests that run its process; the process itself stays on the
 * server.
 */
public abstract class IdProcessUiElementClient extends UiElementClient {

	private String id;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	@Override
	public int hashCode() {
		return 31 * super.hashCode() + Objects.hash(id);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!super.equals(obj) || getClass() != obj.getClass()) {
			return false;
		}
		IdProcessUiElementClient other = (IdProcessUiElementClient) obj;
		return Objects.equals(id, other.id);
	}
}
