/*
 * Six control labels, each initialised to a "$key" that the Translatable handling replaces with
 * translated text. JAXB builds the bean with its no-arg constructor, so any attribute the file
 * leaves out keeps its key.
 */
package de.lanritro.x4.server.shared.webapp.beans;

import de.lanritro.x4.server.shared.webapp.Translatable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

/**
 * Labels of the calendar controls; the defaults are translation keys.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class CalendarLocalization {

	/**
	 * Example: reading <CalendarLocalization today="Heute"/> sets today to "Heute" while previous
	 * stays "$calendarPrevious". Because no field starts null, marshalling writes all six
	 * attributes back unless a setter stored null.
	 */
	@XmlAttribute
	@Translatable
	private String today = "$calendarToday";

	@XmlAttribute
	@Translatable
	private String previous = "$calendarPrevious";

	@XmlAttribute
	@Translatable
	private String next = "$calendarNext";

	@XmlAttribute
	@Translatable
	private String month = "$calendarMonth";

	@XmlAttribute
	@Translatable
	private String week = "$calendarWeek";

	@XmlAttribute
	@Translatable
	private String day = "$calendarDay";

	public String getToday() {
		return today;
	}

	public void setToday(String today) {
		this.today = today;
	}

	public String getPrevious() {
		return previous;
	}

	public void setPrevious(String previous) {
		this.previous = previous;
	}

	public String getNext() {
		return next;
	}

	public void setNext(String next) {
		this.next = next;
	}

	public String getMonth() {
		return month;
	}

	public void setMonth(String month) {
		this.month = month;
	}

	public String getWeek() {
		return week;
	}

	public void setWeek(String week) {
		this.week = week;
	}

	public String getDay() {
		return day;
	}

	public void setDay(String day) {
		this.day = day;
	}
}
