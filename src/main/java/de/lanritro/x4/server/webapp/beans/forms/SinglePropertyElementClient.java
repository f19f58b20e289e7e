/*
 * Abstract base for form elements bound to one value of any type. Equality and hash add that value
 * to whatever the parent class compares.
 */
package de.lanritro.x4.server.webapp.beans.forms;

import java.util.Objects;

public abstract class SinglePropertyElementClient extends FontElementClient {

	private Object value;

	public Object getValue() {
		return value;
	}

	public void setValue(Object value) {
		this.value = value;
	}

	@Override
	public int hashCode() {
		// Objects.hash of one argument is 31 plus that argument's hash, so a null value
		// contributes 31.
		return 31 * super.hashCode() + Objects.hash(value);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!super.equals(obj) || getClass() != obj.getClass()) {
			return false;
		}
		SinglePropertyElementClient other = (SinglePropertyElementClient) obj;
		return Objects.equals(value, other.value);
	}
}
