/*
 * Validation issue with a fixed message, reporting access rights configured on an app that is open
 * to public access.
 */
package de.lanritro.x4.server.webapp.runtime.issue;

public class AccessRightsNotForPublicIssue extends ValidationIssue {
	public AccessRightsNotForPublicIssue() {
		super("Access rights are not allowed for public access app");
	}
	@Override
	public String toString() {
		return "AccessRightsNotForPublicIssue [message=" + this.getMessage() + "]";
	}
}
