package de.lanritro.x4.server.shared.webapp.beans.forms;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * An upload handed to the process.
 */
@XmlRootElement(name = "FileUpload")
@XmlAccessorType(XmlAccessType.FIELD)
public class FileUpload extends IdProcessUiElement {
}
