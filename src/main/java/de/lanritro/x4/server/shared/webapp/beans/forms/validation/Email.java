/*
 * Has no attribute of its own, so an empty Email element with an optional message is its whole
 * form.
 */
package de.lanritro.x4.server.shared.webapp.beans.forms.validation;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "Email")
@XmlAccessorType(XmlAccessType.FIELD)
public class Email extends Validation {
}
