/*
 * Wraps the list of Font elements of one slot, which JAXB fills directly through the field.
 */
package de.lanritro.x4.server.shared.webapp.theming;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

/**
 * One font slot: fonts in the order they are tried.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class FontBundle {

	@XmlElement(name = "Font")
	private List<Font> fonts;

	/**
	 * Creates the list on first call when none was read, so callers may add fonts to an empty
	 * slot.
	 */
	public List<Font> getFonts() {
		if (fonts == null) {
			fonts = new ArrayList<>();
		}
		return fonts;
	}

	public void setFonts(List<Font> fonts) {
		this.fonts = fonts;
	}
}
