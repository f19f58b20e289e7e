/*
 * Bean for the app palette: elements Color50 to Color900 and ColorA100 to ColorA700, each a
 * ColorType. Every field starts with a default, so the no-argument constructor yields a complete
 * palette. JAXB builds the bean through that constructor and then replaces only the colours whose
 * elements are present in the XML.
 */
package de.lanritro.x4.server.shared.webapp.theming;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

/**
 * The palette of the app: ten shades and four accents. A new scheme holds the default palette.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class ColorScheme {

	/**
	 * Initializers run per instance, so each new scheme gets its own ColorType objects rather than
	 * sharing one set.
	 */
	@XmlElement(name = "Color50")
	private ColorType color50 = new ColorType("#e3f2fd", "#000000");

	@XmlElement(name = "Color100")
	private ColorType color100 = new ColorType("#bbdefb", "#000000");

	@XmlElement(name = "Color200")
	private ColorType color200 = new ColorType("#90caf9", "#000000");

	@XmlElement(name = "Color300")
	private ColorType color300 = new ColorType("#64b5f6", "#000000");

	@XmlElement(name = "Color400")
	private ColorType color400 = new ColorType("#42a5f5", "#000000");

	/**
	 * In the defaults, the second ColorType argument is #000000 for Color50 to Color400 and
	 * #ffffff from Color500 on.
	 */
	@XmlElement(name = "Color500")
	private ColorType color500 = new ColorType("#2196f3", "#ffffff");

	@XmlElement(name = "Color600")
	private ColorType color600 = new ColorType("#1e88e5", "#ffffff");

	@XmlElement(name = "Color700")
	private ColorType color700 = new ColorType("#1976d2", "#ffffff");

	@XmlElement(name = "Color800")
	private ColorType color800 = new ColorType("#1565c0", "#ffffff");

	@XmlElement(name = "Color900")
	private ColorType color900 = new ColorType("#0d47a1", "#ffffff");

	/**
	 * The accent elements are A100, A200, A400 and A700; there is no A300, A500, A600 or A900.
	 */
	@XmlElement(name = "ColorA100")
	private ColorType colorA100 = new ColorType("#82b1ff", "#000000");

	@XmlElement(name = "ColorA200")
	private ColorType colorA200 = new ColorType("#448aff", "#ffffff");

	@XmlElement(name = "ColorA400")
	private ColorType colorA400 = new ColorType("#2979ff", "#ffffff");

	@XmlElement(name = "ColorA700")
	private ColorType colorA700 = new ColorType("#2962ff", "#ffffff");

	/**
	 * Keeps every default; JAXB needs this constructor when reading the XML.
	 */
	public ColorScheme() {
	}

	/**
	 * Replaces all fourteen defaults in field order, shades first and then accents. A null
	 * argument is stored as null and does not fall back to the default.
	 */
	public ColorScheme(ColorType color50, ColorType color100, ColorType color200, ColorType color300, ColorType color400, ColorType color500, ColorType color600, ColorType color700, ColorType color800, ColorType color900, ColorType colorA100, ColorType colorA200, ColorType colorA400, ColorType colorA700) {
		this.color50 = color50;
		this.color100 = color100;
		this.color200 = color200;
		this.color300 = color300;
		this.color400 = color400;
		this.color500 = color500;
		this.color600 = color600;
		this.color700 = color700;
		this.color800 = color800;
		this.color900 = color900;
		this.colorA100 = colorA100;
		this.colorA200 = colorA200;
		this.colorA400 = colorA400;
		this.colorA700 = colorA700;
	}

	/**
	 * Getters return the stored reference, and setters accept null, which removes that colour's
	 * default for this instance.
	 */
	public ColorType getColor50() {
		return color50;
	}

	public void setColor50(ColorType color50) {
		this.color50 = color50;
	}

	public ColorType getColor100() {
		return color100;
	}

	public void setColor100(ColorType color100) {
		this.color100 = color100;
	}

	public ColorType getColor200() {
		return color200;
	}

	public void setColor200(ColorType color200) {
		this.color200 = color200;
	}

	public ColorType getColor300() {
		return color300;
	}

	public void setColor300(ColorType color300) {
		this.color300 = color300;
	}

	public ColorType getColor400() {
		return color400;
	}

	public void setColor400(ColorType color400) {
		this.color400 = color400;
	}

	public ColorType getColor500() {
		return color500;
	}

	public void setColor500(ColorType color500) {
		this.color500 = color500;
	}

	public ColorType getColor600() {
		return color600;
	}

	public void setColor600(ColorType color600) {
		this.color600 = color600;
	}

	public ColorType getColor700() {
		return color700;
	}

	public void setColor700(ColorType color700) {
		this.color700 = color700;
	}

	public ColorType getColor800() {
		return color800;
	}

	public void setColor800(ColorType color800) {
		this.color800 = color800;
	}

	public ColorType getColor900() {
		return color900;
	}

	public void setColor900(ColorType color900) {
		this.color900 = color900;
	}

	public ColorType getColorA100() {
		return colorA100;
	}

	public void setColorA100(ColorType colorA100) {
		this.colorA100 = colorA100;
	}

	public ColorType getColorA200() {
		return colorA200;
	}

	public void setColorA200(ColorType colorA200) {
		this.colorA200 = colorA200;
	}

	public ColorType getColorA400() {
		return colorA400;
	}

	public void setColorA400(ColorType colorA400) {
		this.colorA400 = colorA400;
	}

	public ColorType getColorA700() {
		return colorA700;
	}

	/**
	 * A scheme built by the no-argument constructor keeps its default accent here until this
	 * setter is called.
	 */
	public void setColorA700(ColorType colorA700) {
		this.colorA700 = colorA700;
	}
}
