/*
 * Chart element whose definition is one of the ChartDefinitionClient subclasses, chosen from that
 * class's implementation list. The chartType field is marked to be computed through ChartType.
 */
package de.lanritro.x4.server.webapp.beans.forms.charts;

import de.lanritro.x4.server.webapp.beans.forms.UiElementClient;
import de.lanritro.x4.server.webapp.mapper.Computed;
import de.lanritro.x4.server.webapp.mapper.compute.ChartType;

import java.util.Objects;

public class ChartClient extends UiElementClient {

	/**
	 * Holds a concrete subclass, so comparing two charts calls that subclass's equals; as a
	 * result, a line definition and a bar definition never match.
	 */
	private ChartDefinitionClient chartDefinition;

	private TooltipClient tooltip;

	@Computed(ChartType.class)
	private ChartTypeClient chartType;

	public ChartDefinitionClient getChartDefinition() {
		return chartDefinition;
	}

	public void setChartDefinition(ChartDefinitionClient chartDefinition) {
		this.chartDefinition = chartDefinition;
	}

	public TooltipClient getTooltip() {
		return tooltip;
	}

	public void setTooltip(TooltipClient tooltip) {
		this.tooltip = tooltip;
	}

	public ChartTypeClient getChartType() {
		return chartType;
	}

	public void setChartType(ChartTypeClient chartType) {
		this.chartType = chartType;
	}

	@Override
	public int hashCode() {
		// All three own fields join the base element hash, and a null tooltip or chart type counts
		// as 0 inside Objects.hash.
		return 31 * super.hashCode() + Objects.hash(chartDefinition, tooltip, chartType);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!super.equals(obj) || getClass() != obj.getClass()) {
			return false;
		}
		ChartClient other = (ChartClient) obj;
		return Objects.equals(chartDefinition, other.chartDefinition)
				&& Objects.equals(tooltip, other.tooltip)
				&& Objects.equals(chartType, other.chartType);
	}
}
