/*
 * Represents one node of a text block's tree as sent to the client: a typed node with a value,
 * optional font and colour settings held as plain strings, a justify flag and child nodes, which
 * nest to form the tree. Every style field may stay null, and only the child list starts non-null,
 * as an empty ArrayList. Equality and hash cover every field including the children, so comparing
 * two roots compares whole subtrees recursively.
 */
package de.lanritro.x4.server.webapp.beans.forms.textblock;

import de.lanritro.x4.server.shared.webapp.beans.forms.textblock.TextElementType;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * A node of the text tree of a text block.
 */
public class TextElementClient {

	/**
	 * The node's kind; nothing here ties it to what value holds.
	 */
	private TextElementType type;

	/**
	 * The text, a translated text or, for a binding, a BindingClient.
	 */
	private Object value;

	private String fontFamily;

	private String fontSize;

	private String fontStretch;

	private String fontStyle;

	private String fontWeight;

	private String backgroundColor;

	private String foregroundColor;

	/**
	 * Boxed so that null can stand for not set; equals treats null and false as different.
	 */
	private Boolean justifyText;

	private String textOverflow;

	/**
	 * Starts empty so that a node built with the no-argument constructor has no children rather
	 * than null. setElements may still store null, which equals and hashCode accept through
	 * Objects.
	 */
	private List<TextElementClient> elements = new ArrayList<>();

	public TextElementType getType() {
		return type;
	}

	public void setType(TextElementType type) {
		this.type = type;
	}

	public Object getValue() {
		return value;
	}

	public void setValue(Object value) {
		this.value = value;
	}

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

	public String getBackgroundColor() {
		return backgroundColor;
	}

	public void setBackgroundColor(String backgroundColor) {
		this.backgroundColor = backgroundColor;
	}

	public String getForegroundColor() {
		return foregroundColor;
	}

	public void setForegroundColor(String foregroundColor) {
		this.foregroundColor = foregroundColor;
	}

	public Boolean getJustifyText() {
		return justifyText;
	}

	public void setJustifyText(Boolean justifyText) {
		this.justifyText = justifyText;
	}

	public String getTextOverflow() {
		return textOverflow;
	}

	public void setTextOverflow(String textOverflow) {
		this.textOverflow = textOverflow;
	}

	public List<TextElementClient> getElements() {
		return elements;
	}

	public void setElements(List<TextElementClient> elements) {
		this.elements = elements;
	}

	@Override
	public int hashCode() {
		// Hashing the children hashes each child in turn, so the cost grows with the subtree.
		// Changing any descendant changes the root's hash, so a node held in a hash-based
		// collection must not be changed.
		return Objects.hash(type, value, fontFamily, fontSize,
				fontStretch, fontStyle, fontWeight,
				backgroundColor, foregroundColor, justifyText,
				textOverflow, elements);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		// Requires an exact class match, so a subclass node never equals a TextElementClient.
		if (obj == null || getClass() != obj.getClass()) {
			return false;
		}
		TextElementClient other = (TextElementClient) obj;
		// The value comparison depends on whatever type was stored, e.g. two Strings compare by
		// text. The elements comparison recurses through List.equals into each child's equals, in
		// order.
		return Objects.equals(type, other.type)
				&& Objects.equals(value, other.value)
				&& Objects.equals(fontFamily, other.fontFamily)
				&& Objects.equals(fontSize, other.fontSize)
				&& Objects.equals(fontStretch, other.fontStretch)
				&& Objects.equals(fontStyle, other.fontStyle)
				&& Objects.equals(fontWeight, other.fontWeight)
				&& Objects.equals(backgroundColor, other.backgroundColor)
				&& Objects.equals(foregroundColor, other.foregroundColor)
				&& Objects.equals(justifyText, other.justifyText)
				&& Objects.equals(textOverflow, other.textOverflow)
				&& Objects.equals(elements, other.elements);
	}
}
