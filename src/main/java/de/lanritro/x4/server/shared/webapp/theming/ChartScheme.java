/*
 * Bean for a chart colour scheme: twelve numbered ColorType elements, Color01 to Color12, and
 * three gauge axis colours for minimum, middle and maximum. Unlike ColorScheme it has no defaults,
 * so the no-argument constructor leaves all fifteen fields null, and any element missing from the
 * XML stays null.
 */
package de.lanritro.x4.server.shared.webapp.theming;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

/**
 * The colours of chart series and gauge axes.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class ChartScheme {

	/**
	 * The numbered colours map one to one to the elements Color01 through Color12. The XML names
	 * keep the leading zero, so an element named Color1 would not be read.
	 */
	@XmlElement(name = "Color01")
	private ColorType color01;

	@XmlElement(name = "Color02")
	private ColorType color02;

	@XmlElement(name = "Color03")
	private ColorType color03;

	@XmlElement(name = "Color04")
	private ColorType color04;

	@XmlElement(name = "Color05")
	private ColorType color05;

	@XmlElement(name = "Color06")
	private ColorType color06;

	@XmlElement(name = "Color07")
	private ColorType color07;

	@XmlElement(name = "Color08")
	private ColorType color08;

	@XmlElement(name = "Color09")
	private ColorType color09;

	@XmlElement(name = "Color10")
	private ColorType color10;

	@XmlElement(name = "Color11")
	private ColorType color11;

	@XmlElement(name = "Color12")
	private ColorType color12;

	@XmlElement(name = "ColorGaugeAxisMin")
	private ColorType colorGaugeAxisMin;

	@XmlElement(name = "ColorGaugeAxisMiddle")
	private ColorType colorGaugeAxisMiddle;

	@XmlElement(name = "ColorGaugeAxisMax")
	private ColorType colorGaugeAxisMax;

	/**
	 * JAXB needs this constructor to create the bean while reading; every field starts null.
	 */
	public ChartScheme() {
	}

	/**
	 * Takes the twelve series colours in order, then the gauge colours as Max, Middle, Min, which
	 * is the reverse of their field order. A caller passing Min first would swap the maximum and
	 * minimum colours. Null arguments are stored as null.
	 */
	public ChartScheme(ColorType color01, ColorType color02, ColorType color03, ColorType color04, ColorType color05, ColorType color06, ColorType color07, ColorType color08, ColorType color09, ColorType color10, ColorType color11, ColorType color12, ColorType colorGaugeAxisMax, ColorType colorGaugeAxisMiddle, ColorType colorGaugeAxisMin) {
		this.color01 = color01;
		this.color02 = color02;
		this.color03 = color03;
		this.color04 = color04;
		this.color05 = color05;
		this.color06 = color06;
		this.color07 = color07;
		this.color08 = color08;
		this.color09 = color09;
		this.color10 = color10;
		this.color11 = color11;
		this.color12 = color12;
		// Each assignment names its field explicitly, so the reversed parameter order still puts
		// the Max argument into colorGaugeAxisMax.
		this.colorGaugeAxisMax = colorGaugeAxisMax;
		this.colorGaugeAxisMiddle = colorGaugeAxisMiddle;
		this.colorGaugeAxisMin = colorGaugeAxisMin;
	}

	/**
	 * Every getter returns the stored reference, and every setter accepts null; nothing here
	 * validates or copies a colour.
	 */
	public ColorType getColor01() {
		return color01;
	}

	public void setColor01(ColorType color01) {
		this.color01 = color01;
	}

	public ColorType getColor02() {
		return color02;
	}

	public void setColor02(ColorType color02) {
		this.color02 = color02;
	}

	public ColorType getColor03() {
		return color03;
	}

	public void setColor03(ColorType color03) {
		this.color03 = color03;
	}

	public ColorType getColor04() {
		return color04;
	}

	public void setColor04(ColorType color04) {
		this.color04 = color04;
	}

	public ColorType getColor05() {
		return color05;
	}

	public void setColor05(ColorType color05) {
		this.color05 = color05;
	}

	public ColorType getColor06() {
		return color06;
	}

	public void setColor06(ColorType color06) {
		this.color06 = color06;
	}

	public ColorType getColor07() {
		return color07;
	}

	public void setColor07(ColorType color07) {
		this.color07 = color07;
	}

	public ColorType getColor08() {
		return color08;
	}

	public void setColor08(ColorType color08) {
		this.color08 = color08;
	}

	public ColorType getColor09() {
		return color09;
	}

	public void setColor09(ColorType color09) {
		this.color09 = color09;
	}

	public ColorType getColor10() {
		return color10;
	}

	public void setColor10(ColorType color10) {
		this.color10 = color10;
	}

	public ColorType getColor11() {
		return color11;
	}

	public void setColor11(ColorType color11) {
		this.color11 = color11;
	}

	public ColorType getColor12() {
		return color12;
	}

	public void setColor12(ColorType color12) {
		this.color12 = color12;
	}

	/**
	 * colorGaugeAxisMin pairs with the ColorGaugeAxisMin element and is the last constructor
	 * parameter.
	 */
	public ColorType getColorGaugeAxisMin() {
		return colorGaugeAxisMin;
	}

	public void setColorGaugeAxisMin(ColorType colorGaugeAxisMin) {
		this.colorGaugeAxisMin = colorGaugeAxisMin;
	}

	public ColorType getColorGaugeAxisMiddle() {
		return colorGaugeAxisMiddle;
	}

	public void setColorGaugeAxisMiddle(ColorType colorGaugeAxisMiddle) {
		this.colorGaugeAxisMiddle = colorGaugeAxisMiddle;
	}

	public ColorType getColorGaugeAxisMax() {
		return colorGaugeAxisMax;
	}

	public void setColorGaugeAxisMax(ColorType colorGaugeAxisMax) {
		this.colorGaugeAxisMax = colorGaugeAxisMax;
	}
}
