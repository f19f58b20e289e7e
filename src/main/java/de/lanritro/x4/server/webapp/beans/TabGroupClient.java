/*
 * Holds one tab of a composition: its display name and the components shown on it. Equality
 * compares the name and the component list in order, so the same components in another order make
 * a different tab. The list starts empty and is returned and replaced by reference.
 */
package de.lanritro.x4.server.webapp.beans;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * A tab of a component composition.
 */
public class TabGroupClient {

	private String displayName;

	private List<ComponentClient> components = new ArrayList<>();

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public List<ComponentClient> getComponents() {
		return components;
	}

	public void setComponents(List<ComponentClient> components) {
		this.components = components;
	}

	@Override
	public int hashCode() {
		return Objects.hash(displayName, components);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null || getClass() != obj.getClass()) {
			return false;
		}
		TabGroupClient other = (TabGroupClient) obj;
		return Objects.equals(displayName, other.displayName)
				&& Objects.equals(components, other.components);
	}
}
