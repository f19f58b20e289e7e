/*
 * Binds a nested data object through JAXB field access: three optional attributes plus an ordered
 * list of typed child properties. Each child element is matched by its element name to one of
 * thirteen DataProperty types, including DataObject itself and ObjectList, so objects can nest to
 * any depth. The Boolean and Integer attributes stay null when absent and are then left out when
 * writing. The property list starts empty, so a new instance never returns null from
 * getProperties.
 */
package de.lanritro.x4.server.webapp.rest.beans;

import de.lanritro.x4.server.webapp.rest.beans.properties.Base64Property;
import de.lanritro.x4.server.webapp.rest.beans.properties.BooleanProperty;
import de.lanritro.x4.server.webapp.rest.beans.properties.ColorProperty;
import de.lanritro.x4.server.webapp.rest.beans.properties.DataProperty;
import de.lanritro.x4.server.webapp.rest.beans.properties.DateProperty;
import de.lanritro.x4.server.webapp.rest.beans.properties.DateTimeProperty;
import de.lanritro.x4.server.webapp.rest.beans.properties.DecimalProperty;
import de.lanritro.x4.server.webapp.rest.beans.properties.ImageProperty;
import de.lanritro.x4.server.webapp.rest.beans.properties.IntegerProperty;
import de.lanritro.x4.server.webapp.rest.beans.properties.StringProperty;
import de.lanritro.x4.server.webapp.rest.beans.properties.URLProperty;
import de.lanritro.x4.server.webapp.rest.beans.properties.VideoProperty;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlElementRefs;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * A complex value or a list item, written as an Object element that holds its properties as child
 * elements, e.g. {@code <Object property="address"><String property="city" value="Berlin"/></Object>}.
 * A list item carries no property name. It is also the request body of the resource endpoints.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "Object")
public class DataObject extends DataProperty {

	/**
	 * Marks a list that is present but has no items, e.g. {@code <Object property="rows" empty="true"/>}.
	 */
	@XmlAttribute
	private Boolean empty;

	/**
	 * A list item the user selected.
	 */
	@XmlAttribute
	private Boolean selected;

	/**
	 * The position of a list item.
	 */
	@XmlAttribute
	private Integer index;

	/**
	 * The element names tell the kind of each property, in XML as in JSON, e.g.
	 * {"String":{"property":"city","value":"Berlin"}}.
	 */
	@XmlElementRefs({
			// JAXB matches each incoming child by its element name, not by its position in this
			// list, and a child that fits none of these types is not added. Request.body lists the
			// same thirteen types, so a new property kind must be added in both places to be read
			// in either.
			@XmlElementRef(type = StringProperty.class),
			@XmlElementRef(type = BooleanProperty.class),
			@XmlElementRef(type = IntegerProperty.class),
			@XmlElementRef(type = DecimalProperty.class),
			@XmlElementRef(type = DateTimeProperty.class),
			@XmlElementRef(type = Base64Property.class),
			@XmlElementRef(type = ColorProperty.class),
			@XmlElementRef(type = DataObject.class),
			@XmlElementRef(type = PropertyList.ObjectList.class),
			@XmlElementRef(type = DateProperty.class),
			@XmlElementRef(type = ImageProperty.class),
			@XmlElementRef(type = VideoProperty.class),
			@XmlElementRef(type = URLProperty.class)
	})
	private List<DataProperty> properties = new ArrayList<>();

	/**
	 * JAXB needs this no-argument constructor to create instances while reading.
	 */
	public DataObject() {
	}

	/**
	 * Returns the live list, so a caller that adds to it changes this object directly. It is null
	 * only if setProperties was given null.
	 */
	public List<DataProperty> getProperties() {
		return properties;
	}

	public void setProperties(List<DataProperty> properties) {
		this.properties = properties;
	}

	/**
	 * Null means the attribute was absent, which is not the same as false.
	 */
	public Boolean getEmpty() {
		return empty;
	}

	public void setEmpty(Boolean empty) {
		this.empty = empty;
	}

	public Boolean getSelected() {
		return selected;
	}

	public void setSelected(Boolean selected) {
		this.selected = selected;
	}

	/**
	 * Null for an object that is not a list item or whose position was not sent. Nothing here
	 * checks it against the object's actual place in an ObjectList.
	 */
	public Integer getIndex() {
		return index;
	}

	public void setIndex(Integer index) {
		this.index = index;
	}
}
