/*
 * Error answers: the abstract base adds nothing to ServiceResponse, and the nested Error class
 * supplies the Error root element. XmlSeeAlso registers Error so that a JAXB context built on the
 * base knows it.
 */
package de.lanritro.x4.server.webapp.rest.beans;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSeeAlso;

/**
 * A failed answer; the message tells the user why, e.g.
 * {@code <Error><Message>$errorLoadingAccessRights</Message></Error>}.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlSeeAlso({ServiceErrorResponse.Error.class})
public abstract class ServiceErrorResponse extends ServiceResponse {

	@XmlRootElement(name = "Error")
	public static class Error extends ServiceErrorResponse {

		public Error() {
		}

		/**
		 * Puts the text into the inherited Message element.
		 */
		public Error(String message) {
			setMessage(message);
		}
	}
}
