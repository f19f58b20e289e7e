/*
 * Web-app issue that names a project and the forbidden path it uses; it is removed together with
 * duplication issues.
 */
package de.lanritro.x4.server.webapp.runtime.issue;

public class ForbiddenPathIssue extends WebappIssue {
	public ForbiddenPathIssue(String projectName, String path) {
		super("web app " + projectName + " uses the forbidden path \"" + path + "\"");
	}
	@Override
	public String toString() {
		return "ForbiddenPathIssue [message=" + this.getMessage() + "]";
	}
}
