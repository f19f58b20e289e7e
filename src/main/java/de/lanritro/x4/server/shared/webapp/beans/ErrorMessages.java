/*
 * Holds the error texts as XML attributes of a single element. Each field starts as a "$" key made
 * from its own name, so a freshly built instance already carries a full set of keys. JAXB reads
 * and writes the fields directly through field access, so the getters and setters are only for
 * Java callers.
 */
package de.lanritro.x4.server.shared.webapp.beans;

import de.lanritro.x4.server.shared.webapp.Translatable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

/**
 * Texts of the error pages and dialogs.
 * Each default is the translation key of the text, so the client gets the text in its language.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class ErrorMessages {

	/**
	 * Every default here is "$" followed by the field name. A new text that keeps this pattern
	 * stays in line with the other keys.
	 */
	@XmlAttribute
	@Translatable
	private String errorHeader = "$errorHeader";

	@XmlAttribute
	@Translatable
	private String notFoundHeader = "$notFoundHeader";

	@XmlAttribute
	@Translatable
	private String notFoundText = "$notFoundText";

	@XmlAttribute
	@Translatable
	private String notFoundToStart = "$notFoundToStart";

	@XmlAttribute
	@Translatable
	private String multipleNavigationHeader = "$multipleNavigationHeader";

	@XmlAttribute
	@Translatable
	private String multipleNavigationText = "$multipleNavigationText";

	/**
	 * A single text with no header partner, unlike the not-found, forbidden and
	 * multiple-navigation pairs.
	 */
	@XmlAttribute
	@Translatable
	private String componentNameNotDeclared = "$componentNameNotDeclared";

	@XmlAttribute
	@Translatable
	private String forbiddenHeader = "$forbiddenHeader";

	@XmlAttribute
	@Translatable
	private String forbiddenText = "$forbiddenText";

	/**
	 * A setter may store null here. JAXB then writes no attribute for this field, so the client
	 * receives no key at all.
	 */
	@XmlAttribute
	@Translatable
	private String dataReloaded = "$dataReloaded";

	/**
	 * Each getter returns the key until the matching setter replaces it with another string.
	 */
	public String getErrorHeader() {
		return errorHeader;
	}

	public void setErrorHeader(String errorHeader) {
		this.errorHeader = errorHeader;
	}

	public String getNotFoundHeader() {
		return notFoundHeader;
	}

	public void setNotFoundHeader(String notFoundHeader) {
		this.notFoundHeader = notFoundHeader;
	}

	public String getNotFoundText() {
		return notFoundText;
	}

	public void setNotFoundText(String notFoundText) {
		this.notFoundText = notFoundText;
	}

	public String getNotFoundToStart() {
		return notFoundToStart;
	}

	public void setNotFoundToStart(String notFoundToStart) {
		this.notFoundToStart = notFoundToStart;
	}

	public String getMultipleNavigationHeader() {
		return multipleNavigationHeader;
	}

	public void setMultipleNavigationHeader(String multipleNavigationHeader) {
		this.multipleNavigationHeader = multipleNavigationHeader;
	}

	public String getMultipleNavigationText() {
		return multipleNavigationText;
	}

	public void setMultipleNavigationText(String multipleNavigationText) {
		this.multipleNavigationText = multipleNavigationText;
	}

	public String getComponentNameNotDeclared() {
		return componentNameNotDeclared;
	}

	public void setComponentNameNotDeclared(String componentNameNotDeclared) {
		this.componentNameNotDeclared = componentNameNotDeclared;
	}

	public String getForbiddenHeader() {
		return forbiddenHeader;
	}

	public void setForbiddenHeader(String forbiddenHeader) {
		this.forbiddenHeader = forbiddenHeader;
	}

	public String getForbiddenText() {
		return forbiddenText;
	}

	public void setForbiddenText(String forbiddenText) {
		this.forbiddenText = forbiddenText;
	}

	public String getDataReloaded() {
		return dataReloaded;
	}

	/**
	 * No check is made on the new value, so any string, empty or not, replaces the key.
	 */
	public void setDataReloaded(String dataReloaded) {
		this.dataReloaded = dataReloaded;
	}
}
