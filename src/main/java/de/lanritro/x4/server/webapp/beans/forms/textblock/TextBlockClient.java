/*
 * Holds a text block for the client. It adds to the inherited UI element fields a list of root
 * text nodes, which is marked for the mapper as computed by TextBlockObjectTree. Equality and hash
 * extend the inherited ones with that list.
 */
package de.lanritro.x4.server.webapp.beans.forms.textblock;

import de.lanritro.x4.server.webapp.beans.forms.UiElementClient;
import de.lanritro.x4.server.webapp.mapper.Computed;
import de.lanritro.x4.server.webapp.mapper.compute.TextBlockObjectTree;

import java.util.List;
import java.util.Objects;

public class TextBlockClient extends UiElementClient {

	@Computed(TextBlockObjectTree.class)
	private List<TextElementClient> elements;

	public List<TextElementClient> getElements() {
		return elements;
	}

	public void setElements(List<TextElementClient> elements) {
		this.elements = elements;
	}

	@Override
	public int hashCode() {
		// Uses 31 times the inherited hash plus the list's hash, so two blocks that differ only in
		// their nodes usually hash apart.
		return 31 * super.hashCode() + Objects.hash(elements);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		// The exact class comparison means a subclass instance never equals this one, and it keeps
		// the cast below from failing.
		if (!super.equals(obj) || getClass() != obj.getClass()) {
			return false;
		}
		TextBlockClient other = (TextBlockClient) obj;
		return Objects.equals(elements, other.elements);
	}
}
