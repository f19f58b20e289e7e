/*
 * A UI element that triggers a ComponentActionClient; equality adds the action to the comparison
 * UiElementClient makes.
 */
package de.lanritro.x4.server.webapp.beans.forms;

import de.lanritro.x4.server.webapp.beans.ComponentActionClient;

import java.util.Objects;

public class ButtonClient extends UiElementClient {

	private ComponentActionClient action;

	public ComponentActionClient getAction() {
		return action;
	}

	public void setAction(ComponentActionClient action) {
		this.action = action;
	}

	@Override
	public int hashCode() {
		return 31 * super.hashCode() + Objects.hash(action);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		// The exact-class check keeps a button from equaling a LinkClient with the same action,
		// and it makes the cast below valid.
		if (!super.equals(obj) || getClass() != obj.getClass()) {
			return false;
		}
		ButtonClient other = (ButtonClient) obj;
		return Objects.equals(action, other.action);
	}
}
