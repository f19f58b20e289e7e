/*
 * Calendar action that stores the given display name and also sets its icon position to right,
 * which the previous and month-view actions do not.
 */
package de.lanritro.x4.server.webapp.beans;

import de.lanritro.x4.server.shared.webapp.beans.ActionIconPosition;
import de.lanritro.x4.server.webapp.mapper.ApiName;

@ApiName("NextAction")
public class NextActionClient extends CalendarActionClient {

	public NextActionClient(String displayName) {
		this.setDisplayName(displayName);
		this.setIconPosition(ActionIconPosition.right);
	}

}
