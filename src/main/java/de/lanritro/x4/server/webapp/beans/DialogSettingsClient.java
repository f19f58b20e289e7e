/*
 * Holds four texts for leaving a page with unsaved data: a header, a body text and OK and cancel
 * button captions. Each has a plain getter and setter, and equals and hashCode cover all four so
 * instances compare by value.
 */
package de.lanritro.x4.server.webapp.beans;

import de.lanritro.x4.server.webapp.mapper.ApiName;

/**
 * Class to hold the dialog settings for the web portal
 *
 */
@ApiName("DialogSettings")
public class DialogSettingsClient {
	/**
	 * All four start null, since no constructor or initializer sets them, and the getters return
	 * null until the matching setter runs.
	 */
	private String	leavePageWithUnsavedDataHeader;
	private String		leavePageWithUnsavedDataText;
	private String		leavePageWithUnsavedDataOkButton;
	private String		leavePageWithUnsavedDataCancelButton;
	
	public String getLeavePageWithUnsavedDataHeader() {
		return leavePageWithUnsavedDataHeader;
	}
	public void setLeavePageWithUnsavedDataHeader(String leavePageWithUnsavedDataHeader) {
		this.leavePageWithUnsavedDataHeader = leavePageWithUnsavedDataHeader;
	}
	public String getLeavePageWithUnsavedDataText() {
		return leavePageWithUnsavedDataText;
	}
	public void setLeavePageWithUnsavedDataText(String leavePageWithUnsavedDataText) {
		this.leavePageWithUnsavedDataText = leavePageWithUnsavedDataText;
	}
	public String getLeavePageWithUnsavedDataOkButton() {
		return leavePageWithUnsavedDataOkButton;
	}
	public void setLeavePageWithUnsavedDataOkButton(String leavePageWithUnsavedDataOkButton) {
		this.leavePageWithUnsavedDataOkButton = leavePageWithUnsavedDataOkButton;
	}
	public String getLeavePageWithUnsavedDataCancelButton() {
		return leavePageWithUnsavedDataCancelButton;
	}
	public void setLeavePageWithUnsavedDataCancelButton(String leavePageWithUnsavedDataCancelButton) {
		this.leavePageWithUnsavedDataCancelButton = leavePageWithUnsavedDataCancelButton;
	}
	/**
	 * Starts at 1 and for each field, in the order cancel button, header, OK button, text,
	 * multiplies by 31 and adds its String hash, or 0 when null. With all four null the steps give
	 * 31, 961, 29791 and finally 923521.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Split over two lines only for length; it is the same step as the three below.
		result = prime * result
				+ ((leavePageWithUnsavedDataCancelButton == null) ? 0 : leavePageWithUnsavedDataCancelButton.hashCode());
		result = prime * result + ((leavePageWithUnsavedDataHeader == null) ? 0 : leavePageWithUnsavedDataHeader.hashCode());
		result = prime * result + ((leavePageWithUnsavedDataOkButton == null) ? 0 : leavePageWithUnsavedDataOkButton.hashCode());
		result = prime * result + ((leavePageWithUnsavedDataText == null) ? 0 : leavePageWithUnsavedDataText.hashCode());
		return result;
	}
	/**
	 * Identity, null and exact class checks come first, so a subclass instance never equals this
	 * class, and then the four texts are compared in hashCode's order with the first mismatch
	 * returning false.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		DialogSettingsClient other = (DialogSettingsClient) obj;
		// Two null texts count as equal, while null against an empty string does not.
		if (leavePageWithUnsavedDataCancelButton == null) {
			if (other.leavePageWithUnsavedDataCancelButton != null)
				return false;
		} else if (!leavePageWithUnsavedDataCancelButton.equals(other.leavePageWithUnsavedDataCancelButton))
			return false;
		if (leavePageWithUnsavedDataHeader == null) {
			if (other.leavePageWithUnsavedDataHeader != null)
				return false;
		} else if (!leavePageWithUnsavedDataHeader.equals(other.leavePageWithUnsavedDataHeader))
			return false;
		if (leavePageWithUnsavedDataOkButton == null) {
			if (other.leavePageWithUnsavedDataOkButton != null)
				return false;
		} else if (!leavePageWithUnsavedDataOkButton.equals(other.leavePageWithUnsavedDataOkButton))
			return false;
		if (leavePageWithUnsavedDataText == null) {
			if (other.leavePageWithUnsavedDataText != null)
				return false;
		} else if (!leavePageWithUnsavedDataText.equals(other.leavePageWithUnsavedDataText))
			return false;
		return true;
	}
}
