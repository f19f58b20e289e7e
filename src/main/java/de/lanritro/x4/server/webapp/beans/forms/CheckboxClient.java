/*
 * A single-property element with an optional SelectActionClient for navigation when an object is
 * selected; equality adds that action to SinglePropertyElementClient's.
 */
package de.lanritro.x4.server.webapp.beans.forms;

import de.lanritro.x4.server.webapp.beans.SelectActionClient;

import java.util.Objects;

public class CheckboxClient extends SinglePropertyElementClient {

	private SelectActionClient selectAction;

	public SelectActionClient getSelectAction() {
		return selectAction;
	}

	public void setSelectAction(SelectActionClient selectAction) {
		this.selectAction = selectAction;
	}

	@Override
	public int hashCode() {
		return 31 * super.hashCode() + Objects.hash(selectAction);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		// The class check stops a checkbox from equaling another SinglePropertyElementClient
		// subclass whose inherited fields match.
		if (!super.equals(obj) || getClass() != obj.getClass()) {
			return false;
		}
		CheckboxClient other = (CheckboxClient) obj;
		return Objects.equals(selectAction, other.selectAction);
	}
}
