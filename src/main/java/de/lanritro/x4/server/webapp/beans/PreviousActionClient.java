/*
 * Calendar action whose constructor only stores the given display name and leaves the icon
 * position untouched.
 */
package de.lanritro.x4.server.webapp.beans;

import de.lanritro.x4.server.webapp.mapper.ApiName;

@ApiName("PreviousAction")
public class PreviousActionClient extends CalendarActionClient {

	public PreviousActionClient(String displayName) {
		this.setDisplayName(displayName);
	}

}
