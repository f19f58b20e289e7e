/*
 * Describes one entry of the app menu: its path, display name, icon, whether it is the default
 * module, its components and a disabled flag. All values pass through plain setters and getters,
 * and equality compares every stored field, including the component list element by element.
 */
package de.lanritro.x4.server.webapp.beans;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * A module of the app menu.
 */
public class ModuleClient {

	private String path;

	private String displayName;

	private String iconUrl;

	private Object iconColor;

	private Boolean defaultModule;

	/**
	 * Begins empty, and getComponents hands out this same list, so adding through it changes the
	 * module and its hash.
	 */
	private List<ComponentClient> components = new ArrayList<>();

	/**
	 * Set for a module the user may not access; its components are then left out.
	 */
	private Boolean disabled;

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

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

	/**
	 * Maps the three states of the stored Boolean to two, with null and FALSE both read as false.
	 * equals and hashCode still use the stored value, so a module holding null and one holding
	 * FALSE are unequal.
	 */
	public boolean isDefaultModule() {
		return Boolean.TRUE.equals(defaultModule);
	}

	public void setDefaultModule(Boolean defaultModule) {
		this.defaultModule = defaultModule;
	}

	public List<ComponentClient> getComponents() {
		return components;
	}

	public void setComponents(List<ComponentClient> components) {
		this.components = components;
	}

	public Boolean getDisabled() {
		return disabled;
	}

	public void setDisabled(Boolean disabled) {
		this.disabled = disabled;
	}

	@Override
	public int hashCode() {
		return Objects.hash(path, displayName, iconUrl, iconColor, defaultModule, components, disabled);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null || getClass() != obj.getClass()) {
			return false;
		}
		ModuleClient other = (ModuleClient) obj;
		return Objects.equals(path, other.path)
				&& Objects.equals(displayName, other.displayName)
				&& Objects.equals(iconUrl, other.iconUrl)
				&& Objects.equals(iconColor, other.iconColor)
				&& Objects.equals(defaultModule, other.defaultModule)
				&& Objects.equals(components, other.components)
				&& Objects.equals(disabled, other.disabled);
	}
}
