package de.lanritro.x4.server.shared.webapp.beans;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Discards the changes of the form.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "CancelAction")
public class CancelAction extends VisibleAction {
}
