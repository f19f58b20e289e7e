/*
 * Abstract base of every component kind, read and written through JAXB field access. @XmlSeeAlso
 * registers the subclasses, so a context built for Component can map each kind's root element, and
 * the @XmlElementRef lists rely on this to choose the class from the element name. Attributes
 * marked with Binding, Translatable or RequiresRefactoring are picked up by reflection in the
 * binding validator, the mapper and WebAppModelRepository.getFieldsToRefactor. The getters create
 * the lists lazily.
 */
package de.lanritro.x4.server.shared.webapp.beans;

import de.lanritro.x4.server.shared.reflection.OnlyModel;
import de.lanritro.x4.server.shared.webapp.Binding;
import de.lanritro.x4.server.shared.webapp.IgnoreByBindingValidation;
import de.lanritro.x4.server.shared.webapp.RequiresRefactoring;
import de.lanritro.x4.server.shared.webapp.Translatable;
import de.lanritro.x4.server.shared.webapp.beans.gridcomponent.GridComponent;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlTransient;

/**
 * Base of all component kinds. In lists each kind is written as the element of its name.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlSeeAlso({ ComponentReference.class, DetailComponent.class, ListComponent.class, MasterDetailComponent.class,
		CalendarComponent.class, ExternalWebComponent.class, GridComponent.class, Imprint.class, DataProtectionStatement.class })
public abstract class Component {

	/**
	 * Set when the component is registered; derived from its file or inline position.
	 */
	@XmlTransient
	private String id;

	/**
	 * The component name other components refer to; for component files the project path of the file.
	 */
	@XmlAttribute
	private String name;

	/**
	 * Path of the component in the URL below its module.
	 */
	@XmlAttribute
	private String path;

	// When the value is a "$key", it is replaced by its translation when mapped.
	@XmlAttribute
	@Translatable
	private String displayName;

	/**
	 * The process that provides the data: "java:<key>" or a process path below Services/Processes.
	 * The client only learns whether there is one.
	 */
	@XmlAttribute
	@OnlyModel
	@RequiresRefactoring(prefix = "Services/Processes/")
	private String process;

	/**
	 * "icon:<name>" or a path below Resources.
	 */
	@XmlAttribute
	@RequiresRefactoring(prefix = "Resources/")
	private String iconUrl;

	// Binding with allowConstants: either "#name" of a Color property or a constant value.
	@XmlAttribute
	@Binding(allowedTypes = PropertyType.Color, allowConstants = true)
	private String iconColor;

	// The same rule applies with a Boolean property: either a "#name" binding or a constant.
	@XmlAttribute
	@Binding(allowedTypes = PropertyType.Boolean, allowConstants = true)
	private String visible;

	// Null when the attribute is absent; unlike isDefaultComponent, the getter returns it
	// unchanged.
	@XmlAttribute
	private Boolean showInMenu;

	@XmlAttribute
	private Boolean defaultComponent;

	// Written as the attribute "background" rather than under the field name.
	@XmlAttribute(name = "background")
	@Binding(allowedTypes = PropertyType.Color, allowConstants = true)
	private String backgroundColor;

	@XmlAttribute(name = "foreground")
	@Binding(allowedTypes = PropertyType.Color, allowConstants = true)
	private String foregroundColor;

	// Wrapped in <Properties>. With JAXB, a null list writes no wrapper while an empty list writes
	// an empty <Properties/>, so calling getProperties before marshalling adds that element.
	@XmlElementWrapper(name = "Properties")
	@XmlElement(name = "Property")
	private List<Property> properties;

	// Each entry is written as the root element of its ComponentAction subclass, which
	// ComponentAction's @XmlSeeAlso registers.
	@XmlElementWrapper(name = "Actions")
	@XmlElementRef
	private List<ComponentAction> actions;

	/**
	 * Sub components shown below this one in the menu. Their bindings refer to their own properties.
	 */
	@IgnoreByBindingValidation
	@XmlElementWrapper(name = "Components")
	@XmlElementRef
	private List<Component> components;

	// id is XmlTransient: it is never read from or written to the file and exists only in memory.
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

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

	public String getProcess() {
		return process;
	}

	public void setProcess(String process) {
		this.process = process;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	public String getIconColor() {
		return iconColor;
	}

	public void setIconColor(String iconColor) {
		this.iconColor = iconColor;
	}

	public String getVisible() {
		return visible;
	}

	public void setVisible(String visible) {
		this.visible = visible;
	}

	public Boolean getShowInMenu() {
		return showInMenu;
	}

	public void setShowInMenu(Boolean showInMenu) {
		this.showInMenu = showInMenu;
	}

	// Turns null into false, so a missing attribute and defaultComponent="false" both give false.
	public boolean isDefaultComponent() {
		return Boolean.TRUE.equals(defaultComponent);
	}

	public void setDefaultComponent(Boolean defaultComponent) {
		this.defaultComponent = defaultComponent;
	}

	public String getBackgroundColor() {
		return backgroundColor;
	}

	public void setBackgroundColor(String backgroundColor) {
		this.backgroundColor = backgroundColor;
	}

	public String getForegroundColor() {
		return foregroundColor;
	}

	public void setForegroundColor(String foregroundColor) {
		this.foregroundColor = foregroundColor;
	}

	// Creates and stores an empty list on first access. The returned list is the field itself, so
	// changes to it are marshalled.
	public List<Property> getProperties() {
		if (properties == null) {
			properties = new ArrayList<>();
		}
		return properties;
	}

	public void setProperties(List<Property> properties) {
		this.properties = properties;
	}

	public List<ComponentAction> getActions() {
		if (actions == null) {
			actions = new ArrayList<>();
		}
		return actions;
	}

	public void setActions(List<ComponentAction> actions) {
		this.actions = actions;
	}

	// Same lazy creation as getProperties, and it likewise adds an empty <Components> wrapper when
	// marshalling.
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
