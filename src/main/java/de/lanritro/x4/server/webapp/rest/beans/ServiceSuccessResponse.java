/*
 * Successful answers: componentName is an attribute on the root, and body holds the data
 * properties as typed child elements. The nested Ok and OkList classes share both and differ only
 * in the root name, which tells the client whether the children describe one object or a list of
 * items. XmlSeeAlso registers both roots with a JAXB context built on the base.
 */
package de.lanritro.x4.server.webapp.rest.beans;

import de.lanritro.x4.server.shared.webapp.ComponentPath;
import de.lanritro.x4.server.webapp.mapper.ObjectStaging;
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
import javax.xml.bind.annotation.XmlSeeAlso;

/**
 * A successful answer. Its data properties are the child elements of the root. The optional
 * componentName attribute names the component the client shows next; it is turned into that
 * component's path for the client.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlSeeAlso({ServiceSuccessResponse.Ok.class, ServiceSuccessResponse.OkList.class})
public abstract class ServiceSuccessResponse extends ServiceResponse {

	// Null leaves the attribute out of the XML.
	@ComponentPath
	@XmlAttribute
	private String componentName;

	// Each child is matched by its element name to the XmlRootElement of one listed class, e.g. a
	// Boolean element becomes a BooleanProperty and a URL element a URLProperty. The list keeps
	// document order, so for OkList the items come out in the order they were sent. The
	// ObjectStaging mark comes from the mapper package.
	@ObjectStaging
	@XmlElementRefs({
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
	private List<DataProperty> body = new ArrayList<>();

	/**
	 * The properties of one object, e.g. {@code <Ok><String property="name" value="A"/></Ok>}.
	 */
	@XmlRootElement(name = "Ok")
	public static class Ok extends ServiceSuccessResponse {
	}

	/**
	 * A list: every child is one item, e.g.
	 * {@code <OkList><Object><String property="name" value="A"/></Object></OkList>}.
	 */
	@XmlRootElement(name = "OkList")
	public static class OkList extends ServiceSuccessResponse {
	}

	public String getComponentName() {
		return componentName;
	}

	public void setComponentName(String componentName) {
		this.componentName = componentName;
	}

	// Returns the live list, so adding to it changes what is marshalled.
	public List<DataProperty> getBody() {
		return body;
	}

	// Replaces the list outright; the getter then returns this same instance.
	public void setBody(List<DataProperty> body) {
		this.body = body;
	}
}
