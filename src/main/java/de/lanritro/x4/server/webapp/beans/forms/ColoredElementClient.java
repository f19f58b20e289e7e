/*
 * Abstract base that adds a background and a foreground colour, both plain Object values, to
 * UiElementClient; CardControlClient and FontElementClient build on it. Its equals checks the
 * exact class, so subclasses that chain to it inherit that check. Its hash is 31 times the
 * parent's plus Objects.hash of the two colours.
 */
package de.lanritro.x4.server.webapp.beans.forms;

import java.util.Objects;

public abstract class ColoredElementClient extends UiElementClient {

	private Object backgroundColor;

	private Object foregroundColor;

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
		return 31 * super.hashCode() + Objects.hash(backgroundColor, foregroundColor);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!super.equals(obj) || getClass() != obj.getClass()) {
			return false;
		}
		ColoredElementClient other = (ColoredElementClient) obj;
		return Objects.equals(backgroundColor, other.backgroundColor)
				&& Objects.equals(foregroundColor, other.foregroundColor);
	}
}
