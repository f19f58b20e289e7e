/*
 * Reduces a set of ProblemDescription objects to a list of their description strings.
 */
package de.lanritro.x4.server.webapp.rest;

import de.lanritro.x4.server.shared.problem.rest.beans.ProblemDescription;

import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

public class WebappValidationIssues {

	private List<String> issues;
	
	public WebappValidationIssues(Set<ProblemDescription> issues) {
		// The list follows the set's iteration order, and equal descriptions from distinct
		// problems both appear.
		this.issues = issues.stream().map(ProblemDescription::getDescription).collect(Collectors.toList());
	}
	
	public List<String> getIssues() {
		return issues;
	}
	
}
