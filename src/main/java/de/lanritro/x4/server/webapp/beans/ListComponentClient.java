/*
 * Extends the shared component with the columns of a list, row background and foreground values
 * and a ListReloadTimerClient. The columns list starts empty and is held rather than copied, so
 * changes made through the getter change this object's equality. equals and hashCode first run the
 * ComponentClient versions, then add these four fields.
 */
package de.lanritro.x4.server.webapp.beans;

import de.lanritro.x4.server.webapp.mapper.ApiName;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * A list component.
 */
@ApiName("ListComponent")
public class ListComponentClient extends ComponentClient {

	/**
	 * Holds concrete column subclasses; list equality compares them in order and by exact class.
	 */
	private List<ListColumnClient> columns = new ArrayList<>();

	private Object rowBackground;

	private Object rowForeground;

	private ListReloadTimerClient reloadTimer;

	public List<ListColumnClient> getColumns() {
		return columns;
	}

	public void setColumns(List<ListColumnClient> columns) {
		this.columns = columns;
	}

	public Object getRowBackground() {
		return rowBackground;
	}

	public void setRowBackground(Object rowBackground) {
		this.rowBackground = rowBackground;
	}

	public Object getRowForeground() {
		return rowForeground;
	}

	public void setRowForeground(Object rowForeground) {
		this.rowForeground = rowForeground;
	}

	public ListReloadTimerClient getReloadTimer() {
		return reloadTimer;
	}

	public void setReloadTimer(ListReloadTimerClient reloadTimer) {
		this.reloadTimer = reloadTimer;
	}

	@Override
	public int hashCode() {
		// With no columns and the other three fields null, Objects.hash gives 953312, since an
		// empty list hashes to 1, so the result is 31 * super.hashCode() + 953312.
		return 31 * super.hashCode() + Objects.hash(columns, rowBackground, rowForeground, reloadTimer);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!super.equals(obj)) {
			return false;
		}
		ListComponentClient other = (ListComponentClient) obj;
		return Objects.equals(columns, other.columns)
				&& Objects.equals(rowBackground, other.rowBackground)
				&& Objects.equals(rowForeground, other.rowForeground)
				&& Objects.equals(reloadTimer, other.reloadTimer);
	}
}
