/*
 * Carries a calendar date without a time of day as the required value attribute of a Date element,
 * converted to and from attribute text by LocalDateAdapter.
 */
package de.lanritro.x4.server.webapp.rest.beans.properties;

import de.lanritro.x4.server.rest.LocalDateAdapter;

import java.time.LocalDate;
import java.time.LocalDateTime;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "Date")
public class DateProperty extends DataProperty {

	@XmlAttribute(required = true)
	@XmlJavaTypeAdapter(LocalDateAdapter.class)
	private LocalDate value;

	/**
	 * No-argument constructor that JAXB uses when reading; it leaves both the name and the value
	 * null.
	 */
	public DateProperty() {
	}

	/**
	 * Keeps only the year, month and day of the given value and drops the time; the property name
	 * stays unset, and a null argument throws NullPointerException.
	 */
	public DateProperty(LocalDateTime value) {
		this.value = value.toLocalDate();
	}

	public DateProperty(LocalDate value) {
		this.value = value;
	}

	public DateProperty(String name, LocalDate value) {
		this.value = value;
		setProperty(name);
	}

	public LocalDate getValue() {
		return value;
	}

	public void setValue(LocalDate value) {
		this.value = value;
	}
}
