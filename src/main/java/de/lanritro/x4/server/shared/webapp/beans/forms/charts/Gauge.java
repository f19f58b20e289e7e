/*
 * Gauge chart definition holding a single value attribute.
 */
package de.lanritro.x4.server.shared.webapp.beans.forms.charts;

import de.lanritro.x4.server.shared.webapp.Binding;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "Gauge")
@XmlAccessorType(XmlAccessType.FIELD)
public class Gauge extends ChartDefinition {

	/**
	 * The only field of a gauge; declared with Binding but no allowConstants, unlike the color of
	 * BarData.
	 */
	@XmlAttribute
	@Binding
	private String value;

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
