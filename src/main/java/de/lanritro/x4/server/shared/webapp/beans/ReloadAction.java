package de.lanritro.x4.server.shared.webapp.beans;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Reloads the data of this or of the named component.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "ReloadAction")
public class ReloadAction extends VisibleAction {
}
