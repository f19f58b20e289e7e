/*
 * Abstract base adding five font settings (family, size, stretch, style and weight) to a coloured
 * element; all are plain Object values, set and compared as given. Hashing nests three levels:
 * UiElementClient's hash, times 31 plus the colours, then times 31 plus Objects.hash of the five
 * font values.
 */
package de.lanritro.x4.server.webapp.beans.forms;

import java.util.Objects;

public abstract class FontElementClient extends ColoredElementClient {

	private Object fontFamily;

	private Object fontSize;

	private Object fontStretch;

	private Object fontStyle;

	private Object fontWeight;

	public Object getFontFamily() {
		return fontFamily;
	}

	public void setFontFamily(Object fontFamily) {
		this.fontFamily = fontFamily;
	}

	public Object getFontSize() {
		return fontSize;
	}

	public void setFontSize(Object fontSize) {
		this.fontSize = fontSize;
	}

	public Object getFontStretch() {
		return fontStretch;
	}

	public void setFontStretch(Object fontStretch) {
		this.fontStretch = fontStretch;
	}

	public Object getFontStyle() {
		return fontStyle;
	}

	public void setFontStyle(Object fontStyle) {
		this.fontStyle = fontStyle;
	}

	public Object getFontWeight() {
		return fontWeight;
	}

	public void setFontWeight(Object fontWeight) {
		this.fontWeight = fontWeight;
	}

	@Override
	public int hashCode() {
		// With all five font values null, Objects.hash gives 31^5 = 28629151, which is added to 31
		// times ColoredElementClient's hash.
		return 31 * super.hashCode() + Objects.hash(fontFamily, fontSize, fontStretch, fontStyle,
				fontWeight);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!super.equals(obj) || getClass() != obj.getClass()) {
			return false;
		}
		FontElementClient other = (FontElementClient) obj;
		return Objects.equals(fontFamily, other.fontFamily)
				&& Objects.equals(fontSize, other.fontSize)
				&& Objects.equals(fontStretch, other.fontStretch)
				&& Objects.equals(fontStyle, other.fontStyle)
				&& Objects.equals(fontWeight, other.fontWeight);
	}
}
