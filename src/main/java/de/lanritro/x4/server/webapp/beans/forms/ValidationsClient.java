/*
 * Pairs a message with an ordered list of validators. Equality and hash cover both fields, and the
 * list is compared element by element in order.
 */
package de.lanritro.x4.server.webapp.beans.forms;

import de.lanritro.x4.server.webapp.beans.forms.validation.ValidatorClient;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ValidationsClient {

	private String message;

	/**
	 * Starts empty, so a fresh bean has no validators rather than null. The getter hands out this
	 * same list, so callers add to it directly, while the setter replaces it and may set null.
	 */
	private List<ValidatorClient> validations = new ArrayList<>();

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public List<ValidatorClient> getValidations() {
		return validations;
	}

	public void setValidations(List<ValidatorClient> validations) {
		this.validations = validations;
	}

	@Override
	public int hashCode() {
		return Objects.hash(message, validations);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null || getClass() != obj.getClass()) {
			return false;
		}
		ValidationsClient other = (ValidationsClient) obj;
		return Objects.equals(message, other.message)
				&& Objects.equals(validations, other.validations);
	}
}
