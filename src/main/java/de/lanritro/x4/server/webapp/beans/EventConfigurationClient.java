/*
 * Groups the settings for calendar events: the SelectActionClient run on selection, plus
 * background and foreground values, all held as set. equals and hashCode cover all three.
 */
package de.lanritro.x4.server.webapp.beans;

import java.util.Objects;

/**
 * How the events of a calendar are shown and selected.
 */
public class EventConfigurationClient {

	private SelectActionClient selectAction;

	/**
	 * Typed Object, so equality and hashing follow the stored value's own methods, and null counts
	 * as equal only to null.
	 */
	private Object background;

	private Object foreground;

	public SelectActionClient getSelectAction() {
		return selectAction;
	}

	public void setSelectAction(SelectActionClient selectAction) {
		this.selectAction = selectAction;
	}

	public Object getBackground() {
		return background;
	}

	public void setBackground(Object background) {
		this.background = background;
	}

	public Object getForeground() {
		return foreground;
	}

	public void setForeground(Object foreground) {
		this.foreground = foreground;
	}

	@Override
	public int hashCode() {
		return Objects.hash(selectAction, background, foreground);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		// Exact class check, so an instance of a subclass never equals one of this type.
		if (obj == null || getClass() != obj.getClass()) {
			return false;
		}
		EventConfigurationClient other = (EventConfigurationClient) obj;
		return Objects.equals(selectAction, other.selectAction)
				&& Objects.equals(background, other.background)
				&& Objects.equals(foreground, other.foreground);
	}
}
