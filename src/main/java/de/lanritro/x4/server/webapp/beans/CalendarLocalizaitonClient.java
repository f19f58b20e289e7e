/*
 * Carries six label texts for the calendar controls, with equality and hash over all six.
 */
package de.lanritro.x4.server.webapp.beans;

import java.util.Objects;

/**
 * Labels of the calendar controls.
 */
public class CalendarLocalizaitonClient {

	private String today;

	private String previous;

	private String next;

	private String month;

	private String week;

	private String day;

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

	@Override
	public int hashCode() {
		// Uses the same six fields as equals, so equal objects share a hash; null labels are
		// allowed.
		return Objects.hash(today, previous, next, month, week, day);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		// getClass rather than instanceof, so an instance of a subclass never equals an instance
		// of this class.
		if (obj == null || getClass() != obj.getClass()) {
			return false;
		}
		CalendarLocalizaitonClient other = (CalendarLocalizaitonClient) obj;
		// The comparison is null-safe per field, so two objects with the same missing labels are
		// equal.
		return Objects.equals(today, other.today)
				&& Objects.equals(previous, other.previous)
				&& Objects.equals(next, other.next)
				&& Objects.equals(month, other.month)
				&& Objects.equals(week, other.week)
				&& Objects.equals(day, other.day);
	}
}
