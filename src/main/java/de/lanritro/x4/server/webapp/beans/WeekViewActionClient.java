/*
 * Calendar action bean whose only code of its own is a constructor that sets the display name
 * passed in.
 */
package de.lanritro.x4.server.webapp.beans;

import de.lanritro.x4.server.webapp.mapper.ApiName;

@ApiName("WeekViewAction")
public class WeekViewActionClient extends CalendarActionClient {
	public WeekViewActionClient(String displayName) {
		setDisplayName(displayName);
	}
}
