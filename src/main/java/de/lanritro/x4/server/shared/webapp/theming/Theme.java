/*
 * Root of a theme file. JAXB reads the element Theme into this object, with its colour scheme,
 * chart scheme and fonts as child elements; each stays null when its element is absent.
 */
package de.lanritro.x4.server.shared.webapp.theming;

import de.lanritro.x4.server.shared.reflection.OnlyModel;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * The theme of a web app project (*.theme): colours and fonts.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "Theme")
public class Theme {

	/**
	 * Field access is set on the class, so JAXB reads and writes these fields directly rather than
	 * through the getters and setters below.
	 */
	@XmlElement(name = "ColorScheme")
	private ColorScheme colorScheme;

	@XmlElement(name = "ChartScheme")
	private ChartScheme chartScheme;

	/**
	 * The client gets the fonts computed from the theme of the runtime.
	 */
	@OnlyModel
	@XmlElement(name = "Fonts")
	private Fonts fonts;

	public ColorScheme getColorScheme() {
		return colorScheme;
	}

	public void setColorScheme(ColorScheme colorScheme) {
		this.colorScheme = colorScheme;
	}

	public ChartScheme getChartScheme() {
		return chartScheme;
	}

	public void setChartScheme(ChartScheme chartScheme) {
		this.chartScheme = chartScheme;
	}

	public Fonts getFonts() {
		return fonts;
	}

	public void setFonts(Fonts fonts) {
		this.fonts = fonts;
	}
}
