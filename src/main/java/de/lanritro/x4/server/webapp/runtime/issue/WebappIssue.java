/*
 * A value object for one web app issue: the message is fixed at construction and is its only
 * state, and a null message is allowed since Objects.hash and Objects.equals both accept null.
 */
package de.lanritro.x4.server.webapp.runtime.issue;

import java.util.Objects;

/**
 * An issue found in a web app, told by its message. Two issues are equal when they are of the same
 * class and have the same message, so a container holds each issue once.
 */
public class WebappIssue {

	private final String message;

	public WebappIssue(String message) {
		this.message = message;
	}

	public String getMessage() {
		return this.message;
	}

	@Override
	public int hashCode() {
		return Objects.hash(getClass(), this.message);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		// Comparing getClass rather than using instanceof keeps a subclass issue unequal to a base
		// issue with the same text, and hashCode mixes in the class to match.
		if (obj == null || getClass() != obj.getClass()) {
			return false;
		}
		return Objects.equals(this.message, ((WebappIssue) obj).message);
	}
}
