/*
 * One sort key: the property name, with the direction carried only by the subclass, Asc or Desc.
 * Search's XmlElements maps the element names to these classes.
 */
package de.lanritro.x4.server.webapp.rest.beans;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

/**
 * One sort key of a search; the element name gives the direction, e.g. {@code <Desc property="date"/>}.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public abstract class Sorting {

	/**
	 * The name of the sorted property, as the client sent it.
	 */
	@XmlAttribute(required = true)
	private String property;

	/**
	 * The body is empty: the class itself is the direction.
	 */
	public static class Asc extends Sorting {
	}

	public static class Desc extends Sorting {
	}

	public String getProperty() {
		return property;
	}

	public void setProperty(String property) {
		this.property = property;
	}
}
