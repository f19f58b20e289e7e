package de.lanritro.x4.server.shared.webapp.beans;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Saves the shown object.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "SaveAction")
public class SaveAction extends VisibleAction {
}
