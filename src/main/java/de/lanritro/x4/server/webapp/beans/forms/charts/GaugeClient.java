/*
 * Gauge chart definition with a single value of any type. Equality and hash depend on that value
 * alone.
 */
package de.lanritro.x4.server.webapp.beans.forms.charts;

import java.util.Objects;

public class GaugeClient extends ChartDefinitionClient {

	private Object value;

	public Object getValue() {
		return value;
	}

	public void setValue(Object value) {
		this.value = value;
	}

	@Override
	public int hashCode() {
		// A null value hashes to 31, and an Integer 5 hashes to 36.
		return Objects.hash(value);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null || getClass() != obj.getClass()) {
			return false;
		}
		GaugeClient other = (GaugeClient) obj;
		return Objects.equals(value, other.value);
	}
}
