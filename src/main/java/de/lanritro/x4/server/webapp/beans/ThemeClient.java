/*
 * Holds a color scheme, a chart scheme and a fonts object behind plain getters and setters, with
 * value equality over all three. hashCode and equals visit them in alphabetical order and rely on
 * each part's own hashCode and equals. Null parts hash as 0 and match only null. The setters store
 * references without copying them, so later changes to a part affect this object's hash code.
 */
package de.lanritro.x4.server.webapp.beans;

import de.lanritro.x4.server.webapp.beans.fonts.FontsClient;
import de.lanritro.x4.server.webapp.beans.theming.ChartSchemeClient;
import de.lanritro.x4.server.webapp.beans.theming.ColorSchemeClient;
import de.lanritro.x4.server.webapp.mapper.Computed;
import de.lanritro.x4.server.webapp.mapper.compute.FontsComputer;

public class ThemeClient {
	private ColorSchemeClient colorScheme;
	private ChartSchemeClient chartScheme;

	/**
	 * Only this field carries the Computed annotation with FontsComputer. In this class it still
	 * has an ordinary setter and takes part in hashCode and equals exactly like the other two
	 * fields.
	 */
	@Computed(FontsComputer.class)
	private FontsClient fonts;

	public ColorSchemeClient getColorScheme() {
		return colorScheme;
	}

	public void setColorScheme(ColorSchemeClient colorScheme) {
		this.colorScheme = colorScheme;
	}

	public ChartSchemeClient getChartScheme() {
		return chartScheme;
	}

	public void setChartScheme(ChartSchemeClient chartScheme) {
		this.chartScheme = chartScheme;
	}

	public FontsClient getFonts() {
		return fonts;
	}

	public void setFonts(FontsClient fonts) {
		this.fonts = fonts;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// With all three fields null the result is 31^3 = 29791, as each step multiplies by 31 and
		// adds 0.
		result = prime * result + ((chartScheme == null) ? 0 : chartScheme.hashCode());
		result = prime * result + ((colorScheme == null) ? 0 : colorScheme.hashCode());
		result = prime * result + ((fonts == null) ? 0 : fonts.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		// Comparing exact classes means a subclass instance is never equal to a ThemeClient, even
		// with identical parts.
		if (getClass() != obj.getClass()) {
			return false;
		}
		ThemeClient other = (ThemeClient) obj;
		if (chartScheme == null) {
			if (other.chartScheme != null) {
				return false;
			}
		} else if (!chartScheme.equals(other.chartScheme)) {
			return false;
		}
		if (colorScheme == null) {
			if (other.colorScheme != null) {
				return false;
			}
		} else if (!colorScheme.equals(other.colorScheme)) {
			return false;
		}
		if (fonts == null) {
			if (other.fonts != null) {
				return false;
			}
		} else if (!fonts.equals(other.fonts)) {
			return false;
		}
		return true;
	}

}
