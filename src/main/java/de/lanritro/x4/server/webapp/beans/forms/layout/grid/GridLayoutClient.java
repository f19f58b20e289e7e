/*
 * Grid layout container holding child elements and an ordered list of column definitions. Both
 * lists join the LayoutClient comparison and hash.
 */
package de.lanritro.x4.server.webapp.beans.forms.layout.grid;

import de.lanritro.x4.server.webapp.beans.forms.UiElementClient;
import de.lanritro.x4.server.webapp.beans.forms.layout.LayoutClient;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class GridLayoutClient extends LayoutClient {

	private List<UiElementClient> content = new ArrayList<>();

	/**
	 * Starts empty. This class only stores and compares the list; it does not line up the children
	 * with these definitions.
	 */
	private List<ColumnDefinitionClient> columnDefinitions = new ArrayList<>();

	@Override
	public List<UiElementClient> getContent() {
		return content;
	}

	@Override
	public void setContent(List<UiElementClient> content) {
		this.content = content;
	}

	public List<ColumnDefinitionClient> getColumnDefinitions() {
		return columnDefinitions;
	}

	public void setColumnDefinitions(List<ColumnDefinitionClient> columnDefinitions) {
		this.columnDefinitions = columnDefinitions;
	}

	@Override
	public int hashCode() {
		// With both lists empty, the own part is 31·32 + 1 = 993, because each empty list hashes
		// to 1.
		return 31 * super.hashCode() + Objects.hash(content, columnDefinitions);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!super.equals(obj) || getClass() != obj.getClass()) {
			return false;
		}
		GridLayoutClient other = (GridLayoutClient) obj;
		return Objects.equals(content, other.content)
				&& Objects.equals(columnDefinitions, other.columnDefinitions);
	}
}
