package de.lanritro.x4.server.shared.webapp.beans;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Deletes the shown object.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "DeleteAction")
public class DeleteAction extends VisibleAction {
}
