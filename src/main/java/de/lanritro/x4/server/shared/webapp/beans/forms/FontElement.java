/*
 * Abstract base that adds five font attributes to the colours of ColoredElement. Dropdown,
 * ListControl and SinglePropertyElement extend it, so labels, text boxes, checkboxes, radio
 * buttons and dropdowns all carry the same font settings. Each value is a String attribute that
 * may hold a binding or a constant, and nothing here checks a unit or keyword.
 */
package de.lanritro.x4.server.shared.webapp.beans.forms;

import de.lanritro.x4.server.shared.webapp.Binding;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

/**
 * An element with font settings; a layout passes them on to its content.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public abstract class FontElement extends ColoredElement {

	@XmlAttribute
	@Binding(allowConstants = true)
	private String fontFamily;

	/**
	 * Kept as a String, so a value such as 12px or 1.2em passes through exactly as written.
	 */
	@XmlAttribute
	@Binding(allowConstants = true)
	private String fontSize;

	@XmlAttribute
	@Binding(allowConstants = true)
	private String fontStretch;

	@XmlAttribute
	@Binding(allowConstants = true)
	private String fontStyle;

	@XmlAttribute
	@Binding(allowConstants = true)
	private String fontWeight;

	public String getFontFamily() {
		return fontFamily;
	}

	public void setFontFamily(String fontFamily) {
		this.fontFamily = fontFamily;
	}

	public String getFontSize() {
		return fontSize;
	}

	public void setFontSize(String fontSize) {
		this.fontSize = fontSize;
	}

	public String getFontStretch() {
		return fontStretch;
	}

	public void setFontStretch(String fontStretch) {
		this.fontStretch = fontStretch;
	}

	public String getFontStyle() {
		return fontStyle;
	}

	public void setFontStyle(String fontStyle) {
		this.fontStyle = fontStyle;
	}

	public String getFontWeight() {
		return fontWeight;
	}

	public void setFontWeight(String fontWeight) {
		this.fontWeight = fontWeight;
	}
}
