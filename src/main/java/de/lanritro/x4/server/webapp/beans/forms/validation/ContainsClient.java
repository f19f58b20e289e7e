/*
 * Adds one string value to the inherited validator settings. equals and hashCode combine the
 * inherited result with Objects-based handling of that value, so a null value is allowed.
 */
package de.lanritro.x4.server.webapp.beans.forms.validation;

import java.util.Objects;

public class ContainsClient extends ValidatorClient {

	private String value;

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	@Override
	public int hashCode() {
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
		ContainsClient other = (ContainsClient) obj;
		return Objects.equals(value, other.value);
	}
}
