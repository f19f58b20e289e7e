/*
 * Carries an integer as the required value attribute of an Integer element, with IntegerAdapter
 * converting between the boxed value and its attribute text.
 */
package de.lanritro.x4.server.webapp.rest.beans.properties;

import de.lanritro.x4.server.rest.IntegerAdapter;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "Integer")
public class IntegerProperty extends DataProperty {

	@XmlAttribute(required = true)
	@XmlJavaTypeAdapter(IntegerAdapter.class)
	private Integer value;

	public IntegerProperty() {
	}

	/**
	 * Sets the value first and then the inherited name; a null value is stored as given.
	 */
	public IntegerProperty(String name, Integer value) {
		this.value = value;
		setProperty(name);
	}

	public Integer getValue() {
		return value;
	}

	public void setValue(Integer value) {
		this.value = value;
	}
}
