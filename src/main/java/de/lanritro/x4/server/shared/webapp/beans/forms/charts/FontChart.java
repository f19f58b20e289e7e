/*
 * Abstract base carrying five font attributes for chart text, the counterpart of FontElement for
 * charts.
 */
package de.lanritro.x4.server.shared.webapp.beans.forms.charts;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

/**
 * Font settings of chart texts.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public abstract class FontChart {

	/**
	 * Unlike in FontElement, these attributes carry no Binding annotation, so they are plain
	 * strings passed through as written.
	 */
	@XmlAttribute
	private String fontFamily;

	/**
	 * Kept as a String, so the unit travels with the number, for example 12px.
	 */
	@XmlAttribute
	private String fontSize;

	@XmlAttribute
	private String fontStretch;

	@XmlAttribute
	private String fontStyle;

	@XmlAttribute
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
