/*
 * Client bean for a text box. It adds the shared TextBox.Type and an optional select action to the
 * inherited value, and compares and hashes them after the parent's fields.
 */
package de.lanritro.x4.server.webapp.beans.forms;

import de.lanritro.x4.server.shared.webapp.beans.forms.TextBox;
import de.lanritro.x4.server.webapp.beans.SelectActionClient;

import java.util.Objects;

public class TextBoxClient extends SinglePropertyElementClient {

	private TextBox.Type type;

	private SelectActionClient selectAction;

	public TextBox.Type getType() {
		return type;
	}

	public void setType(TextBox.Type type) {
		this.type = type;
	}

	public SelectActionClient getSelectAction() {
		return selectAction;
	}

	public void setSelectAction(SelectActionClient selectAction) {
		this.selectAction = selectAction;
	}

	@Override
	public int hashCode() {
		// Both added fields go into one Objects.hash call, so their order there affects the hash
		// value but not equality.
		return 31 * super.hashCode() + Objects.hash(type, selectAction);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!super.equals(obj) || getClass() != obj.getClass()) {
			return false;
		}
		TextBoxClient other = (TextBoxClient) obj;
		// Type and action must both match, and either may be null on both sides.
		return Objects.equals(type, other.type)
				&& Objects.equals(selectAction, other.selectAction);
	}
}
