/*
 * Adds a value of any type to the base column fields and includes it in equals and hashCode.
 */
package de.lanritro.x4.server.webapp.beans;

import java.util.Objects;

/**
 * A column showing a value.
 */
public class ListValueColumnClient extends ListColumnClient {

	private Object value;

	public Object getValue() {
		return value;
	}

	public void setValue(Object value) {
		this.value = value;
	}

	@Override
	public int hashCode() {
		// With a null value the added part is 31, giving 31 * super.hashCode() + 31.
		return 31 * super.hashCode() + Objects.hash(value);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!super.equals(obj)) {
			return false;
		}
		ListValueColumnClient other = (ListValueColumnClient) obj;
		return Objects.equals(value, other.value);
	}
}
