/*
 * Issue carrying a caller-supplied message; removeValidationIssues drops it together with every
 * subclass.
 */
package de.lanritro.x4.server.webapp.runtime.issue;

public class ValidationIssue extends WebappIssue {
	public ValidationIssue(String message) {
		super(message);
	}
	@Override
	public String toString() {
		return "ValidationIssue [message=" + this.getMessage() + "]";
	}
}
