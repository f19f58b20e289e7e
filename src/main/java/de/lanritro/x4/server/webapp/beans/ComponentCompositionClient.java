/*
 * Holds a default component path plus lists of tab groups and components.
 */
package de.lanritro.x4.server.webapp.beans;

import de.lanritro.x4.server.shared.reflection.PropertyMapping;

import java.util.ArrayList;
import java.util.List;

/**
 * Class to hold the tabs and components for the web portal
 *
 */
public class ComponentCompositionClient {
	/**
	 * The annotation attaches the name defaultComponentName, which differs from the field's own
	 * name, to this field.
	 */
	@PropertyMapping("defaultComponentName")
	private String defaultComponentPath;
	
	/**
	 * Both lists start empty, so the getters return non-null lists until a setter passes null, and
	 * the setters keep the given list, not a copy.
	 */
	private List<TabGroupClient> tabs = new ArrayList<>();
	
	private List<ComponentClient> components = new ArrayList<>();

	public List<ComponentClient> getComponents() {
		return components;
	}

	public void setComponents(List<ComponentClient> components) {
		this.components = components;
	}

	public String getDefaultComponentPath() {
		return defaultComponentPath;
	}

	public void setDefaultComponentPath(String defaultComponentPath) {
		this.defaultComponentPath = defaultComponentPath;
	}

	public List<TabGroupClient> getTabs() {
		return tabs;
	}

	public void setTabs(List<TabGroupClient> tabs) {
		this.tabs = tabs;
	}
}
