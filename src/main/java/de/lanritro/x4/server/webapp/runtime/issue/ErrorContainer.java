/*
 * Holds web-app issues in one mutable list. getIssues returns that same list, so callers add
 * issues to it directly, and the remove methods clear issues by category.
 */
package de.lanritro.x4.server.webapp.runtime.issue;

import java.util.ArrayList;
import java.util.List;

public class ErrorContainer {

	private List<WebappIssue> issues = new ArrayList<>();


	public List<WebappIssue> getIssues() {
		return this.issues;
	}

	public boolean hasErrors() {
		return !this.issues.isEmpty();
	}

	public void removeValidationIssues() {
		// instanceof also matches subclasses, such as AccessRightsNotForPublicIssue.
		this.issues.removeIf(e -> e instanceof ValidationIssue);

	}

	public void removeDuplicationIssues() {
		this.issues.removeIf(e -> e instanceof DuplicationIssue
				|| e instanceof ForbiddenPathIssue);
	}
}
