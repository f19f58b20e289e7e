/*
 * Calendar view switches and slot lengths, read as XML attributes, plus the nested label texts.
 * The three view flags and the default view start with values, so a file that omits them keeps all
 * views on with month as the default view. The slot lengths have no default and stay null when
 * absent.
 */
package de.lanritro.x4.server.shared.webapp.beans;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;

/**
 * The views a calendar offers.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class CalendarSettings {

	/**
	 * Boxed Boolean: a setter can store null, and then no attribute is written.
	 */
	@XmlAttribute
	private Boolean monthView = Boolean.TRUE;

	@XmlAttribute
	private Boolean weekView = Boolean.TRUE;

	@XmlAttribute
	private Boolean dayView = Boolean.TRUE;

	@XmlAttribute
	private CalendarView defaultView = CalendarView.Month;

	@XmlAttribute
	private CalendarTimeSlot weekViewSlot;

	@XmlAttribute
	private CalendarTimeSlot dayViewSlot;

	/**
	 * required only affects a generated schema. The field is null when the file has no
	 * CalendarLocalization element, and the "$key" label defaults exist only once such a bean is
	 * created.
	 */
	@XmlElement(name = "CalendarLocalization", required = true)
	private CalendarLocalization calendarLocalization;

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

	public CalendarLocalization getCalendarLocalization() {
		return calendarLocalization;
	}

	public void setCalendarLocalization(CalendarLocalization calendarLocalization) {
		this.calendarLocalization = calendarLocalization;
	}
}
