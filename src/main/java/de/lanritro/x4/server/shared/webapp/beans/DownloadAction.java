/*
 * Describes the DownloadAction element as a JAXB bean. It adds one attribute, data, to what
 * VisibleAction already carries, and JAXB fills that field directly because of field access.
 */
package de.lanritro.x4.server.shared.webapp.beans;

import de.lanritro.x4.server.shared.webapp.Binding;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Downloads a file from the process or from the bound data.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "DownloadAction")
public class DownloadAction extends VisibleAction {

	/**
	 * Binding of the file to download; the alternative to a process.
	 */
	@XmlAttribute
	@Binding
	private String data;

	/**
	 * Null when the attribute was absent from the XML.
	 */
	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}
}
