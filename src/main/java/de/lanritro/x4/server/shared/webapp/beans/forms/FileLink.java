/*
 * FileLink element; it adds one attribute to the id and process inherited from IdProcessUiElement.
 */
package de.lanritro.x4.server.shared.webapp.beans.forms;

import de.lanritro.x4.server.shared.webapp.Binding;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * A download: either of the file the process returns or of the file in the bound property.
 */
@XmlRootElement(name = "FileLink")
@XmlAccessorType(XmlAccessType.FIELD)
public class FileLink extends IdProcessUiElement {

	/**
	 * A null value leaves the attribute out, so the process named in the inherited process field
	 * remains the source of the file.
	 */
	@XmlAttribute
	@Binding
	private String data;

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}
}
