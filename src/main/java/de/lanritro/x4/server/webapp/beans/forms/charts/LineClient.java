/*
 * Line chart definition with an ordered list of data points and an optional axis description. Both
 * fields are compared and hashed, and the field-less parent is not consulted.
 */
package de.lanritro.x4.server.webapp.beans.forms.charts;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class LineClient extends ChartDefinitionClient {

	/**
	 * Starts as an empty list. Order is significant in equals, and an empty list hashes to 1.
	 */
	private List<LineDataClient> data = new ArrayList<>();

	private LineAxisClient axis;

	public List<LineDataClient> getData() {
		return data;
	}

	public void setData(List<LineDataClient> data) {
		this.data = data;
	}

	public LineAxisClient getAxis() {
		return axis;
	}

	public void setAxis(LineAxisClient axis) {
		this.axis = axis;
	}

	@Override
	public int hashCode() {
		return Objects.hash(data, axis);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null || getClass() != obj.getClass()) {
			return false;
		}
		LineClient other = (LineClient) obj;
		return Objects.equals(data, other.data)
				&& Objects.equals(axis, other.axis);
	}
}
