/*
 * JAXB maps each constant by its own name because no @XmlEnumValue is given, so DateTime is
 * written as DateTime.
 */
package de.lanritro.x4.server.shared.webapp.beans;

import javax.xml.bind.annotation.XmlEnum;

/**
 * Type of a data property. Except Complex and List (both "Object") the names are the element names
 * of the data transport format.
 */
@XmlEnum
public enum PropertyType {

	String, Integer, Decimal, Boolean, Date, DateTime, Base64, Color, Image, Video, URL, Complex, List
}
