/*
 * Defines a visible action type with the API name CalendarAction and no state of its own, whose
 * annotation lists six related action classes.
 */
package de.lanritro.x4.server.webapp.beans;

import de.lanritro.x4.server.webapp.mapper.ApiName;
import de.lanritro.x4.server.webapp.mapper.SeeAlso;

@SeeAlso({
	PreviousActionClient.class,
	NextActionClient.class,
	TodayActionClient.class,
	MonthViewActionClient.class,
	WeekViewActionClient.class,
	DayViewActionClient.class
})
@ApiName("CalendarAction")
public class CalendarActionClient extends VisibleActionClient {
}
