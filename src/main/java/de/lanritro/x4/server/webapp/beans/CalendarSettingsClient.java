/*
 * Bundles seven calendar settings: three view switches, a default view, a time slot each for the
 * week and day views, and a localization object. Fields are assigned only through their setters,
 * and equals and hashCode both cover all seven fields.
 */
package de.lanritro.x4.server.webapp.beans;

import de.lanritro.x4.server.shared.webapp.beans.CalendarTimeSlot;
import de.lanritro.x4.server.shared.webapp.beans.CalendarView;

/**
 * Class to hold the calendar settings for the web portal
 *
 */
public class CalendarSettingsClient {
	/**
	 * Boolean wrappers rather than primitives, so each switch can also be null, which equals
	 * treats as different from Boolean.FALSE.
	 */
	private Boolean monthView;
	private Boolean weekView;
	private Boolean dayView;
	
	private CalendarView defaultView;
	
	private CalendarTimeSlot weekViewSlot;
	private CalendarTimeSlot dayViewSlot;
	
	private CalendarLocalizaitonClient calendarLocalization;
	
	public Boolean getMonthView() {
		return monthView;
	}
	public void setMonthView(Boolean monthView) {
		this.monthView = monthView;
	}
	public Boolean getWeekView() {
		return weekView;
	}
	public void setWeekView(Boolean weekView) {
		this.weekView = weekView;
	}
	public Boolean getDayView() {
		return dayView;
	}
	public void setDayView(Boolean dayView) {
		this.dayView = dayView;
	}
	public CalendarLocalizaitonClient getCalendarLocalization() {
		return calendarLocalization;
	}
	public void setCalendarLocalization(CalendarLocalizaitonClient calendarLocalization) {
		this.calendarLocalization = calendarLocalization;
	}
	public CalendarView getDefaultView() {
		return defaultView;
	}
	public void setDefaultView(CalendarView defaultView) {
		this.defaultView = defaultView;
	}
	public CalendarTimeSlot getWeekViewSlot() {
		return weekViewSlot;
	}
	public void setWeekViewSlot(CalendarTimeSlot weekViewSlot) {
		this.weekViewSlot = weekViewSlot;
	}
	public CalendarTimeSlot getDayViewSlot() {
		return dayViewSlot;
	}
	public void setDayViewSlot(CalendarTimeSlot dayViewSlot) {
		this.dayViewSlot = dayViewSlot;
	}
	
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Fields are folded in alphabetical order starting from 1, each null adding 0, so
		// reordering these lines changes the resulting hash values.
		result = prime * result + ((calendarLocalization == null) ? 0 : calendarLocalization.hashCode());
		result = prime * result + ((dayView == null) ? 0 : dayView.hashCode());
		result = prime * result + ((dayViewSlot == null) ? 0 : dayViewSlot.hashCode());
		result = prime * result + ((defaultView == null) ? 0 : defaultView.hashCode());
		result = prime * result + ((monthView == null) ? 0 : monthView.hashCode());
		result = prime * result + ((weekView == null) ? 0 : weekView.hashCode());
		result = prime * result + ((weekViewSlot == null) ? 0 : weekViewSlot.hashCode());
		return result;
	}
	@Override
	public boolean equals(Object obj) {
		// Returns false at the first differing field, and the getClass check means an instance of
		// a subclass never equals an instance of this class.
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		CalendarSettingsClient other = (CalendarSettingsClient) obj;
		if (calendarLocalization == null) {
			if (other.calendarLocalization != null)
				return false;
		} else if (!calendarLocalization.equals(other.calendarLocalization))
			return false;
		if (dayView == null) {
			if (other.dayView != null)
				return false;
		} else if (!dayView.equals(other.dayView))
			return false;
		// Slot and view values are compared by identity, not equals, so they match only when both
		// refer to the same instance or both are null.
		if (dayViewSlot != other.dayViewSlot)
			return false;
		if (defaultView != other.defaultView)
			return false;
		if (monthView == null) {
			if (other.monthView != null)
				return false;
		} else if (!monthView.equals(other.monthView))
			return false;
		if (weekView == null) {
			if (other.weekView != null)
				return false;
		} else if (!weekView.equals(other.weekView))
			return false;
		if (weekViewSlot != other.weekViewSlot)
			return false;
		return true;
	}
}
