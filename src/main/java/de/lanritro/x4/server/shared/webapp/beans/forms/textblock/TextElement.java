/*
 * Plain, non-JAXB tree node with a TextElementType, an optional value, the style fields of Span
 * plus justifyText and textOverflow, and an ordered list of child nodes. A tree is built by
 * creating a node with one of the constructors and adding children through getElements(), because
 * there is no setter for the child list.
 */
package de.lanritro.x4.server.shared.webapp.beans.forms.textblock;

import de.lanritro.x4.server.shared.webapp.Binding;
import de.lanritro.x4.server.shared.webapp.Translatable;

import java.util.ArrayList;
import java.util.List;

/**
 * A node of the tree a text block is turned into for the client; not part of any file.
 */
public class TextElement {

	private TextElementType type;

	@Binding
	@Translatable
	private String value;

	private String fontFamily;

	private String fontSize;

	private String fontStretch;

	private String fontStyle;

	private String fontWeight;

	private String backgroundColor;

	private String foregroundColor;

	/**
	 * This Boolean and the String style fields all stay null until set, so an unset value can be
	 * told apart from an explicit false or empty string.
	 */
	private Boolean justifyText;

	private String textOverflow;

	/**
	 * Created once per node and never replaced, so getElements() never returns null.
	 */
	private List<TextElement> elements = new ArrayList<>();

	public TextElementType getType() {
		return type;
	}

	public void setType(TextElementType type) {
		this.type = type;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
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

	public List<TextElement> getElements() {
		return elements;
	}

	/**
	 * The no-argument constructor leaves type null; the others set only type, or type and value,
	 * and leave every style field null.
	 */
	public TextElement() {
	}

	public TextElement(TextElementType type) {
		this.type = type;
	}

	public TextElement(TextElementType type, String value) {
		this.type = type;
		this.value = value;
	}
}
