/*
 * Carries a zone-aware timestamp as the required value attribute of a DateTime element, converted
 * to and from attribute text by ZonedDateTimeAdapter.
 */
package de.lanritro.x4.server.webapp.rest.beans.properties;

import de.lanritro.x4.core.api.jaxb.ZonedDateTimeAdapter;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "DateTime")
public class DateTimeProperty extends DataProperty {

	@XmlAttribute(required = true)
	@XmlJavaTypeAdapter(ZonedDateTimeAdapter.class)
	private ZonedDateTime value;

	public DateTimeProperty() {
	}

	/**
	 * Places the local time in the JVM's default zone, so the same input yields different instants
	 * on servers with different zone settings; the property name stays unset, and a null argument
	 * throws NullPointerException.
	 */
	public DateTimeProperty(LocalDateTime value) {
		this.value = value.atZone(ZoneId.systemDefault());
	}

	public DateTimeProperty(ZonedDateTime value) {
		this.value = value;
	}

	public DateTimeProperty(String name, ZonedDateTime value) {
		this.value = value;
		setProperty(name);
	}

	public ZonedDateTime getValue() {
		return value;
	}

	public void setValue(ZonedDateTime value) {
		this.value = value;
	}
}
