/*
 * Groups eleven font slots of the theme, each read from its own XML element (MainFont, then Font01
 * to Font10) into a FontBundle. A slot whose element is missing stays null, and its getter then
 * returns null; only inside a FontBundle is an empty list created on demand. The class is a plain
 * JAXB holder with no logic linking the slots.
 */
package de.lanritro.x4.server.shared.webapp.theming;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

/**
 * The main font and ten further fonts of the theme.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class Fonts {

	/**
	 * The XML names come only from these annotations and are case-sensitive, so an element written
	 * as "mainFont" in a file would not be read into this field.
	 */
	@XmlElement(name = "MainFont")
	private FontBundle mainFont;

	@XmlElement(name = "Font01")
	private FontBundle font01;

	@XmlElement(name = "Font02")
	private FontBundle font02;

	@XmlElement(name = "Font03")
	private FontBundle font03;

	@XmlElement(name = "Font04")
	private FontBundle font04;

	@XmlElement(name = "Font05")
	private FontBundle font05;

	@XmlElement(name = "Font06")
	private FontBundle font06;

	@XmlElement(name = "Font07")
	private FontBundle font07;

	@XmlElement(name = "Font08")
	private FontBundle font08;

	@XmlElement(name = "Font09")
	private FontBundle font09;

	@XmlElement(name = "Font10")
	private FontBundle font10;

	/**
	 * JAXB needs this constructor, because it creates the object empty and then sets the fields
	 * from the XML.
	 */
	public Fonts() {
	}

	/**
	 * Arguments are positional in element order, main font first and then Font01 to Font10;
	 * because all share one type, passing two bundles in the wrong order silently swaps their
	 * slots.
	 */
	public Fonts(FontBundle mainFont, FontBundle font01, FontBundle font02, FontBundle font03, FontBundle font04, FontBundle font05, FontBundle font06, FontBundle font07, FontBundle font08, FontBundle font09, FontBundle font10) {
		this.mainFont = mainFont;
		this.font01 = font01;
		this.font02 = font02;
		this.font03 = font03;
		this.font04 = font04;
		this.font05 = font05;
		this.font06 = font06;
		this.font07 = font07;
		this.font08 = font08;
		this.font09 = font09;
		this.font10 = font10;
	}

	public FontBundle getMainFont() {
		return mainFont;
	}

	public void setMainFont(FontBundle mainFont) {
		this.mainFont = mainFont;
	}

	public FontBundle getFont01() {
		return font01;
	}

	public void setFont01(FontBundle font01) {
		this.font01 = font01;
	}

	public FontBundle getFont02() {
		return font02;
	}

	public void setFont02(FontBundle font02) {
		this.font02 = font02;
	}

	public FontBundle getFont03() {
		return font03;
	}

	public void setFont03(FontBundle font03) {
		this.font03 = font03;
	}

	public FontBundle getFont04() {
		return font04;
	}

	public void setFont04(FontBundle font04) {
		this.font04 = font04;
	}

	public FontBundle getFont05() {
		return font05;
	}

	public void setFont05(FontBundle font05) {
		this.font05 = font05;
	}

	public FontBundle getFont06() {
		return font06;
	}

	public void setFont06(FontBundle font06) {
		this.font06 = font06;
	}

	public FontBundle getFont07() {
		return font07;
	}

	public void setFont07(FontBundle font07) {
		this.font07 = font07;
	}

	public FontBundle getFont08() {
		return font08;
	}

	public void setFont08(FontBundle font08) {
		this.font08 = font08;
	}

	public FontBundle getFont09() {
		return font09;
	}

	public void setFont09(FontBundle font09) {
		this.font09 = font09;
	}

	public FontBundle getFont10() {
		return font10;
	}

	public void setFont10(FontBundle font10) {
		this.font10 = font10;
	}
}
