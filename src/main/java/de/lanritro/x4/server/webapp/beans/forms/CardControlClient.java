/*
 * A coloured card element holding its actions, a layout for its content, and an icon with its
 * colour; the background and foreground colours come from ColoredElementClient. Equality runs up
 * the chain: UiElementClient first, then the two colours, then the four fields here.
 */
package de.lanritro.x4.server.webapp.beans.forms;

import de.lanritro.x4.server.webapp.beans.ComponentActionClient;
import de.lanritro.x4.server.webapp.beans.forms.layout.LayoutClient;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class CardControlClient extends ColoredElementClient {

	/**
	 * Starts empty, and the getter hands out this same list, so added actions change the card's
	 * hash.
	 */
	private List<ComponentActionClient> actions = new ArrayList<>();

	private LayoutClient layout;

	private Object icon;

	private Object iconColor;

	public List<ComponentActionClient> getActions() {
		return actions;
	}

	public void setActions(List<ComponentActionClient> actions) {
		this.actions = actions;
	}

	public LayoutClient getLayout() {
		return layout;
	}

	public void setLayout(LayoutClient layout) {
		this.layout = layout;
	}

	public Object getIcon() {
		return icon;
	}

	public void setIcon(Object icon) {
		this.icon = icon;
	}

	public Object getIconColor() {
		return iconColor;
	}

	public void setIconColor(Object iconColor) {
		this.iconColor = iconColor;
	}

	@Override
	public int hashCode() {
		// Each level multiplies the hash of the level above by 31 before adding its own fields.
		return 31 * super.hashCode() + Objects.hash(actions, layout, icon, iconColor);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!super.equals(obj) || getClass() != obj.getClass()) {
			return false;
		}
		CardControlClient other = (CardControlClient) obj;
		return Objects.equals(actions, other.actions)
				&& Objects.equals(layout, other.layout)
				&& Objects.equals(icon, other.icon)
				&& Objects.equals(iconColor, other.iconColor);
	}
}
