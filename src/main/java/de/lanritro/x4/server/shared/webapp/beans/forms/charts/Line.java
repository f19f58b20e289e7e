/*
 * Line chart definition: one LineData child per line and an optional Axis element with labels and
 * ranges.
 */
package de.lanritro.x4.server.shared.webapp.beans.forms.charts;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

import java.util.ArrayList;
import java.util.List;

@XmlRootElement(name = "Line")
@XmlAccessorType(XmlAccessType.FIELD)
public class Line extends ChartDefinition {

	/**
	 * LineData children sit directly inside Line with no wrapper element; the list starts empty.
	 */
	@XmlElement(name = "LineData")
	private List<LineData> data = new ArrayList<>();

	/**
	 * The element is named Axis, not LineAxis; null means no axis is written.
	 */
	@XmlElement(name = "Axis")
	private LineAxis axis;

	public List<LineData> getData() {
		return data;
	}

	public void setData(List<LineData> data) {
		this.data = data;
	}

	public LineAxis getAxis() {
		return axis;
	}

	public void setAxis(LineAxis axis) {
		this.axis = axis;
	}
}
