/*
 * Calendar action whose constructor does only one thing: it stores the given display name.
 */
package de.lanritro.x4.server.webapp.beans;

import de.lanritro.x4.server.webapp.mapper.ApiName;

@ApiName("MonthViewAction")
public class MonthViewActionClient extends CalendarActionClient {

	public MonthViewActionClient(String displayName) {
		this.setDisplayName(displayName);
	}

}
