/*
 * Bundles six parts of different types into one holder with plain getters and setters and no
 * checks, so any part may be null. hashCode and equals cover all six references in alphabetical
 * field order and pass each non-null part to that type's own hashCode and equals. How deep the
 * comparison goes therefore depends on those types.
 */
package de.lanritro.x4.server.webapp.beans;

public class MessagesClient {
	private ErrorMessagesClient errorMessages;
	private DialogSettingsClient dialogSettings;
	private GeneralMessagesClient generalMessages;
	private LoginMessagesClient loginMessages;
	private CookieConsentMessagesClient cookieConsentMessages;
	private GridMessagesClient gridMessages;

	public ErrorMessagesClient getErrorMessages() {
		return errorMessages;
	}

	public void setErrorMessages(ErrorMessagesClient errorMessages) {
		this.errorMessages = errorMessages;
	}

	public DialogSettingsClient getDialogSettings() {
		return dialogSettings;
	}

	public void setDialogSettings(DialogSettingsClient dialogSettings) {
		this.dialogSettings = dialogSettings;
	}

	public GeneralMessagesClient getGeneralMessages() {
		return generalMessages;
	}

	public void setGeneralMessages(GeneralMessagesClient generalMessages) {
		this.generalMessages = generalMessages;
	}

	public LoginMessagesClient getLoginMessages() {
		return loginMessages;
	}

	public void setLoginMessages(LoginMessagesClient loginMessages) {
		this.loginMessages = loginMessages;
	}

	public CookieConsentMessagesClient getCookieConsentMessages() {
		return cookieConsentMessages;
	}

	public void setCookieConsentMessages(CookieConsentMessagesClient cookieConsentMessages) {
		this.cookieConsentMessages = cookieConsentMessages;
	}

	public GridMessagesClient getGridMessages() {
		return gridMessages;
	}

	/**
	 * Setters store the passed reference, not a copy. Later changes the caller makes to a part
	 * object show through this holder and change its hash code.
	 */
	public void setGridMessages(GridMessagesClient gridMessages) {
		this.gridMessages = gridMessages;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// With all six parts null the result is 31^6 = 887503681, since each step multiplies by 31
		// and adds 0; this still fits in an int.
		result = prime * result + ((cookieConsentMessages == null) ? 0 : cookieConsentMessages.hashCode());
		result = prime * result + ((dialogSettings == null) ? 0 : dialogSettings.hashCode());
		result = prime * result + ((errorMessages == null) ? 0 : errorMessages.hashCode());
		result = prime * result + ((generalMessages == null) ? 0 : generalMessages.hashCode());
		result = prime * result + ((gridMessages == null) ? 0 : gridMessages.hashCode());
		result = prime * result + ((loginMessages == null) ? 0 : loginMessages.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		// Comparing exact classes means an instance of a subclass is never equal to this class,
		// even with the same parts.
		if (getClass() != obj.getClass()) {
			return false;
		}
		MessagesClient other = (MessagesClient) obj;
		// A null part matches only a null part. Otherwise the part's own equals decides, and the
		// first mismatch ends the check.
		if (cookieConsentMessages == null) {
			if (other.cookieConsentMessages != null) {
				return false;
			}
		} else if (!cookieConsentMessages.equals(other.cookieConsentMessages)) {
			return false;
		}
		if (dialogSettings == null) {
			if (other.dialogSettings != null) {
				return false;
			}
		} else if (!dialogSettings.equals(other.dialogSettings)) {
			return false;
		}
		if (errorMessages == null) {
			if (other.errorMessages != null) {
				return false;
			}
		} else if (!errorMessages.equals(other.errorMessages)) {
			return false;
		}
		if (generalMessages == null) {
			if (other.generalMessages != null) {
				return false;
			}
		} else if (!generalMessages.equals(other.generalMessages)) {
			return false;
		}
		if (gridMessages == null) {
			if (other.gridMessages != null) {
				return false;
			}
		} else if (!gridMessages.equals(other.gridMessages)) {
			return false;
		}
		if (loginMessages == null) {
			if (other.loginMessages != null) {
				return false;
			}
		} else if (!loginMessages.equals(other.loginMessages)) {
			return false;
		}
		return true;
	}

}
