/*
 * One part of a master-detail component: a list of components and a list of tab groups, both
 * written without wrapper elements, plus a default component name that the mapper turns into a
 * path.
 */
package de.lanritro.x4.server.shared.webapp.beans;

import de.lanritro.x4.server.shared.webapp.ComponentPath;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementRef;

/**
 * A part of a master-detail component: components, shown directly or grouped in tabs.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class ComponentComposition {

	@XmlAttribute
	@ComponentPath
	private String defaultComponentName;

	/**
	 * There is no wrapper element: each component is a direct child named after the root element
	 * of its kind.
	 */
	@XmlElementRef
	private List<Component> components;

	/**
	 * Repeated <TabGroup> children. Both getters create their list lazily, so callers can add
	 * entries.
	 */
	@XmlElement(name = "TabGroup")
	private List<TabGroup> tabs;

	public String getDefaultComponentName() {
		return defaultComponentName;
	}

	public void setDefaultComponentName(String defaultComponentName) {
		this.defaultComponentName = defaultComponentName;
	}

	public List<Component> getComponents() {
		if (components == null) {
			components = new ArrayList<>();
		}
		return components;
	}

	public void setComponents(List<Component> components) {
		this.components = components;
	}

	public List<TabGroup> getTabs() {
		if (tabs == null) {
			tabs = new ArrayList<>();
		}
		return tabs;
	}

	public void setTabs(List<TabGroup> tabs) {
		this.tabs = tabs;
	}
}
