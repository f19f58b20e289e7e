/*
 * Chart definition written as a Pie root element that adds one bound attribute, value, to what
 * ChartDefinition maps; JAXB reads the field directly, so the accessors serve only Java callers.
 */
package de.lanritro.x4.server.shared.webapp.beans.forms.charts;

import de.lanritro.x4.server.shared.webapp.Binding;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "Pie")
@XmlAccessorType(XmlAccessType.FIELD)
public class Pie extends ChartDefinition {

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
