/*
 * Abstract base for FileLink, FileUpload and HtmlDocument, pairing an id attribute with a process
 * attribute.
 */
package de.lanritro.x4.server.shared.webapp.beans.forms;

import de.lanritro.x4.server.shared.reflection.OnlyModel;
import de.lanritro.x4.server.shared.webapp.RequiresRefactoring;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

/**
 * An element that runs a process on the server. The client names it by its id; the process stays on
 * the server.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public abstract class IdProcessUiElement extends UiElement {

	/**
	 * The client uses this id in place of the process. Nothing in this code checks that ids are
	 * unique within a layout.
	 */
	@XmlAttribute
	private String id;

	@XmlAttribute
	@OnlyModel
	@RequiresRefactoring(prefix = "Services/Processes/")
	private String process;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getProcess() {
		return process;
	}

	public void setProcess(String process) {
		this.process = process;
	}
}
