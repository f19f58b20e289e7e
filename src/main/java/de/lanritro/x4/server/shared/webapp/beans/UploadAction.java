package de.lanritro.x4.server.shared.webapp.beans;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Uploads a file to the process.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "UploadAction")
public class UploadAction extends VisibleAction {
}
