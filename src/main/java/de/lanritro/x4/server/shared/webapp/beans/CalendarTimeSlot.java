/*
 * Slot lengths; the constant names are the XML attribute values.
 */
package de.lanritro.x4.server.shared.webapp.beans;

import javax.xml.bind.annotation.XmlEnum;

/**
 * Length of one time slot in the week and day view.
 */
@XmlEnum
public enum CalendarTimeSlot {

	min15, min30, min60
}
