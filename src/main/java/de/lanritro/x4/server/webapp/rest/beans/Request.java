/*
 * Is the abstract JAXB base for all request bodies. The concrete kind is chosen by the root
 * element name; the nested subclasses only add a root name, except File, which adds four file
 * elements. Field access binds the component, the parameter list and the typed body properties.
 * The body starts empty but the parameters start null, so a request with no Parameters element
 * returns null from getParameters.
 */
package de.lanritro.x4.server.webapp.rest.beans;

import de.lanritro.x4.server.shared.webapp.beans.Parameter;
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
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlElementRefs;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSeeAlso;

/**
 * The input of a process or a Java backend. The XML root names the kind (Get, Action, Document,
 * File, Search, TimeSearch); the control elements Component and Parameters stand beside the data
 * properties of the body, e.g.
 * {@code <Action><Component>orders</Component><Parameters key="mode" value="copy"/><String property="id" value="7"/></Action>}.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlSeeAlso({
		// Listing the subclasses here lets a JAXB context built from Request alone read and write
		// every kind, including Search and TimeSearch, which are declared elsewhere. A new request
		// kind must be listed here as well as given its own root name.
		Request.Get.class,
		Request.Action.class,
		Request.Document.class,
		Request.File.class,
		Search.class,
		TimeSearch.class
})
public abstract class Request {

	/**
	 * The name of the component the request comes from.
	 */
	@XmlElement(name = "Component")
	private String component;

	/**
	 * The parameters of an action, one Parameters element each.
	 */
	@XmlElement(name = "Parameters")
	private List<Parameter> parameters;

	// Uses the same thirteen property types as DataObject.properties, so the two lists must be
	// kept in step. Body children sit beside the Component and Parameters elements, and JAXB sorts
	// each child into a field by its element name, not its position.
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
	 * Loads the data of one object (detail, external web content).
	 */
	@XmlRootElement(name = "Get")
	public static class Get extends Request {
	}

	/**
	 * Runs an action of a component.
	 */
	@XmlRootElement(name = "Action")
	public static class Action extends Request {
	}

	/**
	 * Asks for an HTML document.
	 */
	@XmlRootElement(name = "Document")
	public static class Document extends Request {
	}

	/**
	 * Hands an uploaded file to the backend; the file travels in the control elements FileId,
	 * FileName, FileType and FileData (the content, base64 encoded).
	 */
	@XmlRootElement(name = "File")
	public static class File extends Request {

		/**
		 * File content travels as base64 text in the FileData string, so a file grows by about a
		 * third on the wire.
		 */
		@XmlElement(name = "FileId")
		private String fileId;

		@XmlElement(name = "FileName")
		private String fileName;

		@XmlElement(name = "FileType")
		private String fileType;

		@XmlElement(name = "FileData")
		private String fileData;

		public String getFileId() {
			return fileId;
		}

		public void setFileId(String fileId) {
			this.fileId = fileId;
		}

		public String getFileName() {
			return fileName;
		}

		public void setFileName(String fileName) {
			this.fileName = fileName;
		}

		public String getFileType() {
			return fileType;
		}

		public void setFileType(String fileType) {
			this.fileType = fileType;
		}

		public String getFileData() {
			return fileData;
		}

		public void setFileData(String fileData) {
			this.fileData = fileData;
		}
	}

	public String getComponent() {
		return component;
	}

	public void setComponent(String component) {
		this.component = component;
	}

	// Null when no Parameters element was sent, unlike getBody, which is empty by default.
	public List<Parameter> getParameters() {
		return parameters;
	}

	public void setParameters(List<Parameter> parameters) {
		this.parameters = parameters;
	}

	// Returns the live list, so adding to it changes the request directly.
	public List<DataProperty> getBody() {
		return body;
	}

	public void setBody(List<DataProperty> body) {
		this.body = body;
	}
}
