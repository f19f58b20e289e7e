/*
 * Holds the general client texts as attributes of one element, each starting as a "$" key built
 * from its field name. JAXB accesses the fields directly, and the setters let Java code replace a
 * key with any string.
 */
package de.lanritro.x4.server.shared.webapp.beans;

import de.lanritro.x4.server.shared.webapp.Translatable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

/**
 * General texts of the client.
 * Each default is the translation key of the text, so the client gets the text in its language.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class GeneralMessages {

	@XmlAttribute
	@Translatable
	private String backButton = "$backButton";

	/**
	 * The three scrolling warnings are separate keys, so each can be translated and replaced on
	 * its own.
	 */
	@XmlAttribute
	@Translatable
	private String scrollingDesktopNonMacWarning = "$scrollingDesktopNonMacWarning";

	@XmlAttribute
	@Translatable
	private String scrollingDesktopMacWarning = "$scrollingDesktopMacWarning";

	@XmlAttribute
	@Translatable
	private String scrollingMobileWarning = "$scrollingMobileWarning";

	/**
	 * noData and clear follow the same "$" plus field-name default as the rest of the class.
	 */
	@XmlAttribute
	@Translatable
	private String noData = "$noData";

	@XmlAttribute
	@Translatable
	private String clear = "$clear";

	/**
	 * Getters return the stored value with no fallback: after a setter stores null, null is
	 * returned rather than the key.
	 */
	public String getBackButton() {
		return backButton;
	}

	public void setBackButton(String backButton) {
		this.backButton = backButton;
	}

	public String getScrollingDesktopNonMacWarning() {
		return scrollingDesktopNonMacWarning;
	}

	public void setScrollingDesktopNonMacWarning(String scrollingDesktopNonMacWarning) {
		this.scrollingDesktopNonMacWarning = scrollingDesktopNonMacWarning;
	}

	public String getScrollingDesktopMacWarning() {
		return scrollingDesktopMacWarning;
	}

	public void setScrollingDesktopMacWarning(String scrollingDesktopMacWarning) {
		this.scrollingDesktopMacWarning = scrollingDesktopMacWarning;
	}

	public String getScrollingMobileWarning() {
		return scrollingMobileWarning;
	}

	public void setScrollingMobileWarning(String scrollingMobileWarning) {
		this.scrollingMobileWarning = scrollingMobileWarning;
	}

	public String getNoData() {
		return noData;
	}

	public void setNoData(String noData) {
		this.noData = noData;
	}

	public String getClear() {
		return clear;
	}

	public void setClear(String clear) {
		this.clear = clear;
	}
}
