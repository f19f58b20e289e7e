package de.lanritro.x4.server.shared.webapp.beans;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Signs the user in; only in the login page.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "LoginAction")
public class LoginAction extends VisibleAction {
}
