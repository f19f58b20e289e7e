/*
 * Carries the result of the banner process under an Ok root with at most one Alert child. Unlike
 * ServiceSuccessResponse it has no Message and no data properties.
 */
package de.lanritro.x4.server.webapp.rest.beans;

import de.lanritro.x4.server.webapp.rest.beans.alert.Alert;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * The answer of a web app's info-banner process, e.g.
 * {@code <Ok><Alert type="info">Maintenance tonight from 8 pm</Alert></Ok>}. Without an Alert
 * element there is no banner.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "Ok")
public class ServiceAlertResponse {

	/**
	 * Stays null when the answer has no Alert element.
	 */
	@XmlElement(name = "Alert")
	private Alert alert;

	public ServiceAlertResponse() {
	}

	public Alert getAlert() {
		return alert;
	}

	public void setAlert(Alert alert) {
		this.alert = alert;
	}
}
