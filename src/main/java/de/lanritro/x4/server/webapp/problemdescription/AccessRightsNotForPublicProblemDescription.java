/*
 * Defines an ERROR-type problem description with a fixed message; the no-argument constructor
 * supplies both.
 */
package de.lanritro.x4.server.webapp.problemdescription;

import de.lanritro.x4.server.shared.problem.rest.beans.ProblemDescription;

public class AccessRightsNotForPublicProblemDescription extends ProblemDescription {

	public AccessRightsNotForPublicProblemDescription() {
		super("Access rights are not allowed for public access app", ProblemDescription.Type.ERROR);
	}
}
