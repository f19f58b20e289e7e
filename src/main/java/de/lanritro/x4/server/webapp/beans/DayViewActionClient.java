/*
 * Day-view calendar action whose only constructor takes the display name and sets it.
 */
package de.lanritro.x4.server.webapp.beans;

import de.lanritro.x4.server.webapp.mapper.ApiName;

@ApiName("DayViewAction")
public class DayViewActionClient extends CalendarActionClient {

	public DayViewActionClient(String displayName) {
		this.setDisplayName(displayName);
	}
}
