/*
 * Abstract holder of the font settings for chart text, all kept as strings and stored without
 * checks. Equality and hash cover the five fields. Subclasses that do not override these methods,
 * such as BaseAxisClient, use them unchanged, and any fields such a subclass adds are ignored by
 * them.
 */
package de.lanritro.x4.server.webapp.beans.forms.charts;

import java.util.Objects;

/**
 * Font settings of chart texts.
 */
public abstract class FontChartClient {

	private String fontFamily;

	private String fontSize;

	private String fontStretch;

	private String fontStyle;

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

	@Override
	public int hashCode() {
		// All five fields feed one hash. Two beans with the same fonts but different classes may
		// share a hash, which is allowed because equals still tells them apart.
		return Objects.hash(fontFamily, fontSize, fontStretch, fontStyle,
				fontWeight);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		// The exact class check makes an axis and another font subclass with equal font settings
		// unequal.
		if (obj == null || getClass() != obj.getClass()) {
			return false;
		}
		FontChartClient other = (FontChartClient) obj;
		return Objects.equals(fontFamily, other.fontFamily)
				&& Objects.equals(fontSize, other.fontSize)
				&& Objects.equals(fontStretch, other.fontStretch)
				&& Objects.equals(fontStyle, other.fontStyle)
				&& Objects.equals(fontWeight, other.fontWeight);
	}
}
