/*
 * Gathers the six message groups, each mapped as a named child element, into one element.
 */
package de.lanritro.x4.server.shared.webapp.beans;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

/**
 * All texts of the client. Only the defaults are used: the mapper maps a new instance filled with its
 * defaults.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class Messages {

	/**
	 * required = true marks the element as mandatory in a schema generated from this class. The
	 * field itself still starts as null, because unlike the groups' own fields it is given no
	 * default.
	 */
	@XmlElement(name = "ErrorMessages", required = true)
	private ErrorMessages errorMessages;

	@XmlElement(name = "DialogSettings", required = true)
	private DialogSettings dialogSettings;

	@XmlElement(name = "GeneralMessages", required = true)
	private GeneralMessages generalMessages;

	@XmlElement(name = "LoginMessages", required = true)
	private LoginMessages loginMessages;

	@XmlElement(name = "CookieConsentMessages", required = true)
	private CookieConsentMessages cookieConsentMessages;

	@XmlElement(name = "GridMessages", required = true)
	private GridMessages gridMessages;

	/**
	 * The getters return null until a setter or unmarshalling fills the group. They create nothing
	 * on demand, unlike the list getters of the component beans.
	 */
	public ErrorMessages getErrorMessages() {
		return errorMessages;
	}

	public void setErrorMessages(ErrorMessages errorMessages) {
		this.errorMessages = errorMessages;
	}

	/**
	 * DialogSettings and CookieConsentMessages are held like the other groups, with the same plain
	 * getter and setter.
	 */
	public DialogSettings getDialogSettings() {
		return dialogSettings;
	}

	public void setDialogSettings(DialogSettings dialogSettings) {
		this.dialogSettings = dialogSettings;
	}

	public GeneralMessages getGeneralMessages() {
		return generalMessages;
	}

	public void setGeneralMessages(GeneralMessages generalMessages) {
		this.generalMessages = generalMessages;
	}

	public LoginMessages getLoginMessages() {
		return loginMessages;
	}

	public void setLoginMessages(LoginMessages loginMessages) {
		this.loginMessages = loginMessages;
	}

	public CookieConsentMessages getCookieConsentMessages() {
		return cookieConsentMessages;
	}

	public void setCookieConsentMessages(CookieConsentMessages cookieConsentMessages) {
		this.cookieConsentMessages = cookieConsentMessages;
	}

	public GridMessages getGridMessages() {
		return gridMessages;
	}

	public void setGridMessages(GridMessages gridMessages) {
		this.gridMessages = gridMessages;
	}
}
