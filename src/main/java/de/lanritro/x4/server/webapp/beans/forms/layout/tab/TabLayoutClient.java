/*
 * Tab layout container whose only own data is the ordered list of child elements. That list is
 * compared and hashed after the LayoutClient fields.
 */
package de.lanritro.x4.server.webapp.beans.forms.layout.tab;

import de.lanritro.x4.server.webapp.beans.forms.UiElementClient;
import de.lanritro.x4.server.webapp.beans.forms.layout.LayoutClient;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class TabLayoutClient extends LayoutClient {

	private List<UiElementClient> content = new ArrayList<>();

	@Override
	public List<UiElementClient> getContent() {
		return content;
	}

	@Override
	public void setContent(List<UiElementClient> content) {
		this.content = content;
	}

	@Override
	public int hashCode() {
		// With no children, the own part is 32: 31 plus the empty list's hash of 1. Two empty tab
		// layouts therefore match as long as their parent fields do.
		return 31 * super.hashCode() + Objects.hash(content);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!super.equals(obj) || getClass() != obj.getClass()) {
			return false;
		}
		TabLayoutClient other = (TabLayoutClient) obj;
		return Objects.equals(content, other.content);
	}
}
