/*
 * A tab with a translatable label and its components.
 */
package de.lanritro.x4.server.shared.webapp.beans;

import de.lanritro.x4.server.shared.webapp.Translatable;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElementRef;

/**
 * A tab holding components.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class TabGroup {

	@XmlAttribute
	@Translatable
	private String displayName;

	/**
	 * There is no wrapper, so the components are direct child elements of the tab's element.
	 */
	@XmlElementRef
	private List<Component> components;

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	/**
	 * Creates and stores an empty list on first call, so callers can add components without
	 * checking for null.
	 */
	public List<Component> getComponents() {
		if (components == null) {
			components = new ArrayList<>();
		}
		return components;
	}

	public void setComponents(List<Component> components) {
		this.components = components;
	}
}
