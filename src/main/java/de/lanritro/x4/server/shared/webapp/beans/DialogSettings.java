/*
 * Four texts of the dialog. Each starts as a "$" key equal to its field name, which the
 * Translatable handling turns into text in the client's language. Attributes missing from the file
 * keep their key, because JAXB builds the bean with the no-arg constructor before applying what it
 * reads.
 */
package de.lanritro.x4.server.shared.webapp.beans;

import de.lanritro.x4.server.shared.webapp.Translatable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

/**
 * Texts of the dialog shown before unsaved data is left.
 * Each default is the translation key of the text, so the client gets the text in its language.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class DialogSettings {

	/**
	 * Example: leavePageWithUnsavedDataHeader="Unsaved changes" replaces the key with constant
	 * text, while the other three texts keep their "$" keys.
	 */
	@XmlAttribute
	@Translatable
	private String leavePageWithUnsavedDataHeader = "$leavePageWithUnsavedDataHeader";

	@XmlAttribute
	@Translatable
	private String leavePageWithUnsavedDataText = "$leavePageWithUnsavedDataText";

	@XmlAttribute
	@Translatable
	private String leavePageWithUnsavedDataOkButton = "$leavePageWithUnsavedDataOkButton";

	@XmlAttribute
	@Translatable
	private String leavePageWithUnsavedDataCancelButton = "$leavePageWithUnsavedDataCancelButton";

	/**
	 * Returns the raw stored value; the mapper does the translation, so this returns the key
	 * unless a constant was set.
	 */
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
}
