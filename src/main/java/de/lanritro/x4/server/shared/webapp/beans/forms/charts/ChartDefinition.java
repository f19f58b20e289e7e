package de.lanritro.x4.server.shared.webapp.beans.forms.charts;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSeeAlso;

/**
 * The kind of a chart and its data.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlSeeAlso({ Line.class, Bar.class, Gauge.class, Pie.class })
public abstract class ChartDefinition {
}
