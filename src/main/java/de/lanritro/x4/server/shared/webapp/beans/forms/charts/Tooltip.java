/*
 * Maps FontChart's fields unchanged, adds none, and has no root element name.
 */
package de.lanritro.x4.server.shared.webapp.beans.forms.charts;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

@XmlAccessorType(XmlAccessType.FIELD)
public class Tooltip extends FontChart {
}
