/*
 * Chart element of a layout: one ChartDefinition child that chooses the kind of chart, plus an
 * optional Tooltip.
 */
package de.lanritro.x4.server.shared.webapp.beans.forms.charts;

import de.lanritro.x4.server.shared.webapp.beans.forms.UiElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "Chart")
@XmlAccessorType(XmlAccessType.FIELD)
public class Chart extends UiElement {

	/**
	 * Polymorphic: the element name of the child, such as Line or Bar, selects the ChartDefinition
	 * subclass.
	 */
	@XmlElementRef
	private ChartDefinition chartDefinition;

	/**
	 * Null means no Tooltip element is written.
	 */
	@XmlElement(name = "Tooltip")
	private Tooltip tooltip;

	public ChartDefinition getChartDefinition() {
		return chartDefinition;
	}

	public void setChartDefinition(ChartDefinition chartDefinition) {
		this.chartDefinition = chartDefinition;
	}

	public Tooltip getTooltip() {
		return tooltip;
	}

	public void setTooltip(Tooltip tooltip) {
		this.tooltip = tooltip;
	}
}
