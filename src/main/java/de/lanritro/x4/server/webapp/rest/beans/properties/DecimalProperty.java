/*
 * A Decimal data property bound to the Decimal element, with its value held as a BigDecimal.
 */
package de.lanritro.x4.server.webapp.rest.beans.properties;

import java.math.BigDecimal;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "Decimal")
public class DecimalProperty extends DataProperty {

	/**
	 * BigDecimal keeps the exact digits and scale, e.g. "1.50" stays at scale 2 instead of
	 * becoming a binary double.
	 */
	@XmlAttribute(required = true)
	private BigDecimal value;

	public DecimalProperty() {
	}

	public BigDecimal getValue() {
		return value;
	}

	public void setValue(BigDecimal value) {
		this.value = value;
	}
}
