/*
 * Holds one selectable option as a value and its display text. Two options are equal only when
 * both strings match, with null matching null, and their runtime classes are the same. The hash
 * uses the same two fields, so it stays consistent with equals.
 */
package de.lanritro.x4.server.webapp.beans.forms;

import java.util.Objects;

public class OptionClient {

	private String value;

	private String displayName;

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	@Override
	public int hashCode() {
		return Objects.hash(value, displayName);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		// The exact class check means a subclass instance never equals a plain OptionClient.
		if (obj == null || getClass() != obj.getClass()) {
			return false;
		}
		OptionClient other = (OptionClient) obj;
		return Objects.equals(value, other.value)
				&& Objects.equals(displayName, other.displayName);
	}
}
