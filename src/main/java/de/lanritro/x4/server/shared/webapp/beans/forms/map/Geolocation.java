package de.lanritro.x4.server.shared.webapp.beans.forms.map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

/**
 * Present when the map offers the position of the user.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class Geolocation {
}
