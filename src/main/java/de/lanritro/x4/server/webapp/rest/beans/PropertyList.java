/*
 * Is the abstract JAXB base for list-valued properties. @XmlSeeAlso makes ObjectList known to any
 * JAXB context that knows PropertyList, and ObjectList is the only concrete kind here. ObjectList
 * writes each item as an Object element directly inside the ObjectList element, with no extra
 * wrapper, and its item list starts empty.
 */
package de.lanritro.x4.server.webapp.rest.beans;

import de.lanritro.x4.server.webapp.rest.beans.properties.DataProperty;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSeeAlso;

/**
 * A named list property. The client sends and receives lists wrapped this way; towards the backend
 * the object model operator unwraps the items into objects named after the list.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlSeeAlso({PropertyList.ObjectList.class})
public abstract class PropertyList extends DataProperty {

	/**
	 * A list of objects, e.g. {@code <ObjectList property="rows"><Object>...</Object></ObjectList>}.
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlRootElement(name = "ObjectList")
	public static class ObjectList extends PropertyList {

		/**
		 * Items are DataObjects, so each item can hold further properties and lists.
		 */
		@XmlElement(name = "Object")
		private List<DataObject> list = new ArrayList<>();

		public ObjectList() {
		}

		public List<DataObject> getList() {
			return list;
		}

		public void setList(List<DataObject> list) {
			this.list = list;
		}
	}
}
