package de.lanritro.x4.server.shared.webapp.beans;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Starts restoring a forgotten password; only in the login page.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "ForgotPasswordAction")
public class ForgotPasswordAction extends VisibleAction {
}
