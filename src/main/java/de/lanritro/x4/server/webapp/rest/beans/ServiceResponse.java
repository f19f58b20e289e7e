/*
 * Common base of all answer beans; it holds the Message text. XmlSeeAlso pulls the success and
 * error subclasses into the JAXB context, so a base-typed answer is marshalled under its
 * subclass's root.
 */
package de.lanritro.x4.server.webapp.rest.beans;

import de.lanritro.x4.server.shared.webapp.Translatable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;

/**
 * The answer of a process or a Java backend. The XML root names the kind: Ok, OkList or Error.
 * A text Message child is shown to the user; a "$key" message is translated for the client.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlSeeAlso({ServiceSuccessResponse.class, ServiceErrorResponse.class})
public abstract class ServiceResponse {

	// Null leaves the Message element out.
	@Translatable
	@XmlElement(name = "Message")
	private String message;

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
