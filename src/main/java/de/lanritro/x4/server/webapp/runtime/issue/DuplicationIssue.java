/*
 * Web-app issue that lists the apps sharing one path definition;
 * ErrorContainer.removeDuplicationIssues removes it.
 */
package de.lanritro.x4.server.webapp.runtime.issue;

public class DuplicationIssue extends WebappIssue {
	public DuplicationIssue(String apps) {
		super("web apps in projects: " + apps + " use the same path defintion.");
	}
	@Override
	public String toString() {
		return "DuplicationIssue [=" + this.getMessage() + "]";
	}
}
