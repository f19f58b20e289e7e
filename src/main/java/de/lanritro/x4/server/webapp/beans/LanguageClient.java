/*
 * Wraps a single language code string; two instances are equal exactly when their codes are equal,
 * with two null codes also counting as equal.
 */
package de.lanritro.x4.server.webapp.beans;

import java.util.Objects;

/**
 * A language code.
 */
public class LanguageClient {

	private String value;

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	@Override
	public int hashCode() {
		// Objects.hash on one value gives 31 plus that value's hash, so a null code hashes to 31.
		return Objects.hash(value);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null || getClass() != obj.getClass()) {
			return false;
		}
		LanguageClient other = (LanguageClient) obj;
		return Objects.equals(value, other.value);
	}
}
