/*
 * Describes one grid column for the client: whether it may be edited, and its value, which can be
 * of any type. Equality and hash cover both fields through Objects, so nulls are allowed. Because
 * editable is boxed, null (unset) and false count as different.
 */
package de.lanritro.x4.server.webapp.beans.gridcomponent.columns;

import java.util.Objects;

public class GridColumnClient {

	private Boolean editable;

	private Object value;

	public Boolean getEditable() {
		return editable;
	}

	public void setEditable(Boolean editable) {
		this.editable = editable;
	}

	public Object getValue() {
		return value;
	}

	public void setValue(Object value) {
		this.value = value;
	}

	@Override
	public int hashCode() {
		return Objects.hash(editable, value);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null || getClass() != obj.getClass()) {
			return false;
		}
		GridColumnClient other = (GridColumnClient) obj;
		return Objects.equals(editable, other.editable)
				&& Objects.equals(value, other.value);
	}
}
