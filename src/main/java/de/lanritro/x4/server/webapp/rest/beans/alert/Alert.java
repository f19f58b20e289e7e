/*
 * The banner bean: the required type attribute as an AlertType and the message as the element's
 * text content. It has no root element of its own and appears inside an enclosing element, such as
 * the Alert child of ServiceAlertResponse.
 */
package de.lanritro.x4.server.webapp.rest.beans.alert;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlValue;

/**
 * The info banner of a web app: its kind and the text shown, e.g.
 * {@code <Alert type="info">Maintenance tonight from 8 pm</Alert>}.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class Alert {

	@XmlAttribute(required = true)
	private AlertType type;

	/**
	 * The text between the tags, i.e. the banner sentence itself.
	 */
	@XmlValue
	private String message;

	public Alert() {
	}

	public AlertType getType() {
		return type;
	}

	public void setType(AlertType type) {
		this.type = type;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
