/*
 * Bar chart definition, written as Bar inside a Chart, holding one BarData child per bar.
 */
package de.lanritro.x4.server.shared.webapp.beans.forms.charts;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

import java.util.ArrayList;
import java.util.List;

@XmlRootElement(name = "Bar")
@XmlAccessorType(XmlAccessType.FIELD)
public class Bar extends ChartDefinition {

	/**
	 * Each bar is its own BarData element with no wrapper; the list starts empty.
	 */
	@XmlElement(name = "BarData")
	private List<BarData> bars = new ArrayList<>();

	public List<BarData> getBars() {
		return bars;
	}

	public void setBars(List<BarData> bars) {
		this.bars = bars;
	}
}
