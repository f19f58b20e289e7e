/*
 * Data set written as a SingleMarker element; unlike MarkerSet, it adds nothing to GeoDataSet.
 */
package de.lanritro.x4.server.shared.webapp.beans.forms.map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "SingleMarker")
@XmlAccessorType(XmlAccessType.FIELD)
public class SingleMarker extends GeoDataSet {
}
