/*
 * Holds the app's language list as repeated Language child elements.
 */
package de.lanritro.x4.server.shared.webapp.beans;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

/**
 * The languages the web app is translated into; the first one is the fallback.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class Translation {

	/**
	 * There is no wrapper element; JAXB keeps document order, so the first Language element in the
	 * file ends up at index 0.
	 */
	@XmlElement(name = "Language")
	private List<Language> languages;

	/**
	 * Creates and stores an empty list on first call.
	 */
	public List<Language> getLanguages() {
		if (languages == null) {
			languages = new ArrayList<>();
		}
		return languages;
	}

	public void setLanguages(List<Language> languages) {
		this.languages = languages;
	}
}
