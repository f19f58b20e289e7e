/*
 * Successful answer to the browser. It carries the message inherited from ServiceResponseClient,
 * the optional name of the component to show next, and the data properties in body. asResponse
 * sends it with status 200, and ServiceResponseOkListClient reuses the same fields under another
 * API name.
 */
package de.lanritro.x4.server.webapp.beans;

import de.lanritro.x4.server.webapp.mapper.ApiName;
import de.lanritro.x4.server.webapp.rest.beans.DataObject;
import de.lanritro.x4.server.webapp.rest.beans.PropertyList;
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

import java.util.List;

import javax.ws.rs.core.Response;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlElementRefs;

/**
 * A successful answer: the data for the component, and the path of the component to show next, if
 * the backend named one.
 */
@ApiName("Ok")
public class ServiceResponseOkClient extends ServiceResponseClient {
	/**
	 * Null when the backend named no next component; equals and hashCode handle that null
	 * explicitly.
	 */
	private String componentName;
	/**
	 * As in the request body, each data property is written as its kind holding its fields, e.g.
	 * {"String":{"property":"name","value":"A"}}.
	 */
	@XmlElementRefs({
		// JAXB writes each entry under the element of its own class, and only the classes listed
		// here are known for this list, so a new DataProperty kind has to be listed here too.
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
	private List<DataProperty> body;

	public String getComponentName() {
		return componentName;
	}

	public void setComponentName(String componentName) {
		this.componentName = componentName;
	}

	/**
	 * Returns the stored list itself. body has no default, so it stays null until set, and equals
	 * then tells it apart from an empty list.
	 */
	public List<DataProperty> getBody() {
		return body;
	}

	public void setBody(List<DataProperty> body) {
		this.body = body;
	}

	@Override
	protected Response.Status responseStatus() {
		return Response.Status.OK;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		// Starts from the superclass hash and folds in two fields with factor 31. With message,
		// componentName and body all null, this gives 31, then 961, then 29791.
		int result = super.hashCode();
		result = prime * result + ((componentName == null) ? 0 : componentName.hashCode());
		result = prime * result + ((body == null) ? 0 : body.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		// super.equals already rejects null and any other exact class, so the cast below cannot
		// fail, and an Ok never equals an OkList.
		if (!super.equals(obj))
			return false;
		ServiceResponseOkClient other = (ServiceResponseOkClient) obj;
		if (componentName == null) {
			if (other.componentName != null)
				return false;
		} else if (!componentName.equals(other.componentName))
			return false;
		if (body == null) {
			if (other.body != null)
				return false;
		} else if (!body.equals(other.body))
			return false;
		return true;
	}
}
