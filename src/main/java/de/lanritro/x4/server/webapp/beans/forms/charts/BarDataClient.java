/*
 * One bar of a bar chart, with a color and a value, both kept as Object. Equality follows the
 * equals of whatever objects are stored in those fields.
 */
package de.lanritro.x4.server.webapp.beans.forms.charts;

import java.util.Objects;

public class BarDataClient {

	private Object color;

	private Object value;

	public Object getColor() {
		return color;
	}

	public void setColor(Object color) {
		this.color = color;
	}

	public Object getValue() {
		return value;
	}

	public void setValue(Object value) {
		this.value = value;
	}

	@Override
	public int hashCode() {
		// A bar with both fields null hashes to 961.
		return Objects.hash(color, value);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null || getClass() != obj.getClass()) {
			return false;
		}
		BarDataClient other = (BarDataClient) obj;
		return Objects.equals(color, other.color)
				&& Objects.equals(value, other.value);
	}
}
