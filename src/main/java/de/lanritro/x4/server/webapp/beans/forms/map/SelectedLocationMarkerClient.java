/*
 * Wraps a single select action for the selected location marker. Two markers are equal when their
 * actions are equal or both null, and the hash follows the same field.
 */
package de.lanritro.x4.server.webapp.beans.forms.map;

import de.lanritro.x4.server.webapp.beans.SelectActionClient;

import java.util.Objects;

public class SelectedLocationMarkerClient {

	private SelectActionClient selectAction;

	public SelectActionClient getSelectAction() {
		return selectAction;
	}

	public void setSelectAction(SelectActionClient selectAction) {
		this.selectAction = selectAction;
	}

	@Override
	public int hashCode() {
		// A marker without an action hashes to 31.
		return Objects.hash(selectAction);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null || getClass() != obj.getClass()) {
			return false;
		}
		SelectedLocationMarkerClient other = (SelectedLocationMarkerClient) obj;
		return Objects.equals(selectAction, other.selectAction);
	}
}
