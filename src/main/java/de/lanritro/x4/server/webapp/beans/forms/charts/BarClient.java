/*
 * Bar chart definition holding an ordered list of bars. The abstract parent has no fields and no
 * equals of its own, so only the list is hashed and compared.
 */
package de.lanritro.x4.server.webapp.beans.forms.charts;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class BarClient extends ChartDefinitionClient {

	/**
	 * Starts empty. Because List.equals treats order as significant, the same bars in a different
	 * order are unequal.
	 */
	private List<BarDataClient> bars = new ArrayList<>();

	public List<BarDataClient> getBars() {
		return bars;
	}

	public void setBars(List<BarDataClient> bars) {
		this.bars = bars;
	}

	@Override
	public int hashCode() {
		return Objects.hash(bars);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null || getClass() != obj.getClass()) {
			return false;
		}
		BarClient other = (BarClient) obj;
		return Objects.equals(bars, other.bars);
	}
}
