/*
 * Type of CalendarSettings.defaultView; the names are the XML values.
 */
package de.lanritro.x4.server.shared.webapp.beans;

import javax.xml.bind.annotation.XmlEnum;

/**
 * A view of the calendar.
 */
@XmlEnum
public enum CalendarView {

	Month, Week, Day
}
