/*
 * Holds six label texts for a grid, covering an empty grid, loading, the filter, the columns and
 * the counts of selected and total rows. Each label is a plain String as set, null when unset,
 * with no formatting or substitution here. equals and hashCode use all six, so two sets of texts
 * match only label for label.
 */
package de.lanritro.x4.server.webapp.beans;

import de.lanritro.x4.server.webapp.mapper.ApiName;

import java.util.Objects;

/**
 * Texts of the grid component.
 */
@ApiName("GridMessages")
public class GridMessagesClient {

	/**
	 * Null until set; nothing here supplies a fallback text.
	 */
	private String noRowsLabel;

	private String loadingLabel;

	private String filterLabel;

	private String columnsLabel;

	private String selectedRowsLabel;

	private String totalRowsLabel;

	public String getNoRowsLabel() {
		return noRowsLabel;
	}

	public void setNoRowsLabel(String noRowsLabel) {
		this.noRowsLabel = noRowsLabel;
	}

	public String getLoadingLabel() {
		return loadingLabel;
	}

	public void setLoadingLabel(String loadingLabel) {
		this.loadingLabel = loadingLabel;
	}

	public String getFilterLabel() {
		return filterLabel;
	}

	public void setFilterLabel(String filterLabel) {
		this.filterLabel = filterLabel;
	}

	public String getColumnsLabel() {
		return columnsLabel;
	}

	public void setColumnsLabel(String columnsLabel) {
		this.columnsLabel = columnsLabel;
	}

	public String getSelectedRowsLabel() {
		return selectedRowsLabel;
	}

	public void setSelectedRowsLabel(String selectedRowsLabel) {
		this.selectedRowsLabel = selectedRowsLabel;
	}

	public String getTotalRowsLabel() {
		return totalRowsLabel;
	}

	public void setTotalRowsLabel(String totalRowsLabel) {
		this.totalRowsLabel = totalRowsLabel;
	}

	@Override
	public int hashCode() {
		// Hashes the labels in declaration order, so two instances with the same texts in swapped
		// fields hash and compare differently.
		return Objects.hash(noRowsLabel, loadingLabel, filterLabel, columnsLabel, selectedRowsLabel, totalRowsLabel);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		// Exact class match, so no subclass instance equals this one.
		if (obj == null || getClass() != obj.getClass()) {
			return false;
		}
		GridMessagesClient other = (GridMessagesClient) obj;
		return Objects.equals(noRowsLabel, other.noRowsLabel)
				&& Objects.equals(loadingLabel, other.loadingLabel)
				&& Objects.equals(filterLabel, other.filterLabel)
				&& Objects.equals(columnsLabel, other.columnsLabel)
				&& Objects.equals(selectedRowsLabel, other.selectedRowsLabel)
				&& Objects.equals(totalRowsLabel, other.totalRowsLabel);
	}
}
