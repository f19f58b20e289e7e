/*
 * Binds a MediaProperty subtype to the Video element without adding any fields, so everything it
 * carries is inherited from MediaProperty.
 */
package de.lanritro.x4.server.webapp.rest.beans.properties;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "Video")
public class VideoProperty extends MediaProperty {
}
