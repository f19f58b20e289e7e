package de.lanritro.x4.server.shared.webapp.beans;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Starts a new object.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "NewAction")
public class NewAction extends VisibleAction {
}
