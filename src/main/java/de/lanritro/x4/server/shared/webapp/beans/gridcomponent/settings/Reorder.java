package de.lanritro.x4.server.shared.webapp.beans.gridcomponent.settings;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

/**
 * Present when the grid offers this feature.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class Reorder {
}
