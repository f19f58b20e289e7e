/*
 * Gives a ComponentActionClient the look of a button: a display name, an icon with its colour and
 * position, and background and foreground colours. LoginActionClient, ReloadActionClient and
 * UploadActionClient extend it without fields, so they inherit this state and its equality
 * unchanged.
 */
package de.lanritro.x4.server.webapp.beans;

import de.lanritro.x4.server.shared.webapp.beans.ActionIconPosition;

import java.util.Objects;

/**
 * An action shown as a button.
 */
public class VisibleActionClient extends ComponentActionClient {

	private String displayName;

	private String iconUrl;

	/**
	 * The three colour fields are plain Object values, and equality uses the equals of whatever
	 * objects were set.
	 */
	private Object iconColor;

	private ActionIconPosition iconPosition;

	private Object backgroundColor;

	private Object foregroundColor;

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	public Object getIconColor() {
		return iconColor;
	}

	public void setIconColor(Object iconColor) {
		this.iconColor = iconColor;
	}

	public ActionIconPosition getIconPosition() {
		return iconPosition;
	}

	public void setIconPosition(ActionIconPosition iconPosition) {
		this.iconPosition = iconPosition;
	}

	public Object getBackgroundColor() {
		return backgroundColor;
	}

	public void setBackgroundColor(Object backgroundColor) {
		this.backgroundColor = backgroundColor;
	}

	public Object getForegroundColor() {
		return foregroundColor;
	}

	public void setForegroundColor(Object foregroundColor) {
		this.foregroundColor = foregroundColor;
	}

	@Override
	public int hashCode() {
		// Adds the six fields to 31 times the superclass hash. If all six are null, Objects.hash
		// gives 31^6 = 887503681.
		return 31 * super.hashCode() + Objects.hash(displayName, iconUrl, iconColor, iconPosition, backgroundColor, foregroundColor);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!super.equals(obj)) {
			return false;
		}
		// The cast holds only if super.equals has returned false for objects of another class.
		VisibleActionClient other = (VisibleActionClient) obj;
		return Objects.equals(displayName, other.displayName)
				&& Objects.equals(iconUrl, other.iconUrl)
				&& Objects.equals(iconColor, other.iconColor)
				&& Objects.equals(iconPosition, other.iconPosition)
				&& Objects.equals(backgroundColor, other.backgroundColor)
				&& Objects.equals(foregroundColor, other.foregroundColor);
	}
}
