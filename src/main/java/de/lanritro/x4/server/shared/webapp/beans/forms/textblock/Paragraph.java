/*
 * Paragraph of a text block: one mixed list keeps text and inline elements in document order, and
 * the remaining fields are optional styling attributes. JAXB fills the list while reading and
 * writes it back in list order, so reordering the list reorders the output.
 */
package de.lanritro.x4.server.shared.webapp.beans.forms.textblock;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlElementRefs;
import javax.xml.bind.annotation.XmlMixed;
import javax.xml.bind.annotation.XmlRootElement;

import java.util.ArrayList;
import java.util.List;

/**
 * Paragraphs do not nest.
 */
@XmlRootElement(name = "Paragraph")
@XmlAccessorType(XmlAccessType.FIELD)
public class Paragraph {

	/**
	 * Text and the elements Span, Paragraph, LineBreak, BindingElement and TranslationElement in
	 * document order.
	 */
	@XmlMixed
	@XmlElementRefs({ @XmlElementRef(type = Span.class), @XmlElementRef(type = Paragraph.class),
		@XmlElementRef(type = LineBreak.class), @XmlElementRef(type = BindingElement.class),
		@XmlElementRef(type = TranslationElement.class) })
	private List<Object> elements = new ArrayList<>();

	/**
	 * Boolean and String fields stay null when unset, so only the styles a paragraph sets appear
	 * as attributes.
	 */
	@XmlAttribute
	private Boolean justifyText;

	/**
	 * A plain string, not an enum, so any text is accepted.
	 */
	@XmlAttribute
	private String textOverflow;

	/**
	 * Font values are kept as text; this class does not parse them.
	 */
	@XmlAttribute
	private String fontFamily;

	@XmlAttribute
	private String fontSize;

	@XmlAttribute
	private String fontStretch;

	@XmlAttribute
	private String fontStyle;

	@XmlAttribute
	private String fontWeight;

	/**
	 * The XML attribute is named background, not backgroundColor; foregroundColor is likewise
	 * written as foreground.
	 */
	@XmlAttribute(name = "background")
	private String backgroundColor;

	@XmlAttribute(name = "foreground")
	private String foregroundColor;

	/**
	 * Returns the live mixed list: for <Paragraph>Hi<LineBreak/>there</Paragraph> it holds the
	 * String "Hi", a LineBreak object and the String "there", which is why the element type is
	 * Object.
	 */
	public List<Object> getElements() {
		return elements;
	}

	public void setElements(List<Object> elements) {
		this.elements = elements;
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
}
