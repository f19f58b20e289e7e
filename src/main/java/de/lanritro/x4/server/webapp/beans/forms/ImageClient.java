/*
 * A UI element showing value, a plain Object, with an optional SelectActionClient for what happens
 * on selection. Equality adds both to UiElementClient's after an exact-class check. The hash is 31
 * times the parent's plus Objects.hash of the two, which is 961 when both are null.
 */
package de.lanritro.x4.server.webapp.beans.forms;

import de.lanritro.x4.server.webapp.beans.SelectActionClient;

import java.util.Objects;

public class ImageClient extends UiElementClient {

	private Object value;

	private SelectActionClient selectAction;

	public Object getValue() {
		return value;
	}

	public void setValue(Object value) {
		this.value = value;
	}

	public SelectActionClient getSelectAction() {
		return selectAction;
	}

	public void setSelectAction(SelectActionClient selectAction) {
		this.selectAction = selectAction;
	}

	@Override
	public int hashCode() {
		return 31 * super.hashCode() + Objects.hash(value, selectAction);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!super.equals(obj) || getClass() != obj.getClass()) {
			return false;
		}
		ImageClient other = (ImageClient) obj;
		return Objects.equals(value, other.value)
				&& Objects.equals(selectAction, other.selectAction);
	}
}
