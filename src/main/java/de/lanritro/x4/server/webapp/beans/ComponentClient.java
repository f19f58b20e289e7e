/*
 * Holds the data of one component as the client receives it: plain fields filled through setters,
 * three lists for properties, actions and child components, and two fields that the Computed
 * annotation ties to ComponentType and HasProcess. The Implementations annotation pairs each
 * shared model class with the client subclass that stands for it, so DetailComponent pairs with
 * DetailComponentClient and ComponentReference with ComponentReferenceClient. Subclasses add their
 * own fields and extend equals and hashCode by calling these versions first. The components list
 * makes the type a tree, and equals and hashCode walk that whole tree.
 */
package de.lanritro.x4.server.webapp.beans;

import de.lanritro.x4.server.shared.webapp.beans.CalendarComponent;
import de.lanritro.x4.server.shared.webapp.beans.ComponentReference;
import de.lanritro.x4.server.shared.webapp.beans.DataProtectionStatement;
import de.lanritro.x4.server.shared.webapp.beans.DetailComponent;
import de.lanritro.x4.server.shared.webapp.beans.ExternalWebComponent;
import de.lanritro.x4.server.shared.webapp.beans.Imprint;
import de.lanritro.x4.server.shared.webapp.beans.ListComponent;
import de.lanritro.x4.server.shared.webapp.beans.MasterDetailComponent;
import de.lanritro.x4.server.shared.webapp.beans.gridcomponent.GridComponent;
import de.lanritro.x4.server.webapp.beans.forms.ExternalWebComponentClient;
import de.lanritro.x4.server.webapp.beans.gridcomponent.GridComponentClient;
import de.lanritro.x4.server.webapp.mapper.Computed;
import de.lanritro.x4.server.webapp.mapper.Implementation;
import de.lanritro.x4.server.webapp.mapper.Implementations;
import de.lanritro.x4.server.webapp.mapper.compute.ComponentType;
import de.lanritro.x4.server.webapp.mapper.compute.HasProcess;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * A component as the client gets it. Each component kind has its own subclass; in module menus the
 * components are references to the registered components.
 */
@Implementations({
		@Implementation(source = DetailComponent.class, target = DetailComponentClient.class),
		@Implementation(source = ListComponent.class, target = ListComponentClient.class),
		@Implementation(source = MasterDetailComponent.class, target = MasterDetailComponentClient.class),
		@Implementation(source = CalendarComponent.class, target = CalendarComponentClient.class),
		@Implementation(source = ExternalWebComponent.class, target = ExternalWebComponentClient.class),
		@Implementation(source = GridComponent.class, target = GridComponentClient.class),
		@Implementation(source = Imprint.class, target = ImprintClient.class),
		@Implementation(source = DataProtectionStatement.class, target = DataProtectionStatementClient.class),
		@Implementation(source = ComponentReference.class, target = ComponentReferenceClient.class) })
public class ComponentClient {

	private String id;

	private String name;

	private String path;

	private String displayName;

	private String iconUrl;

	// Typed Object like the other color fields and visible, so it holds whatever value is set, and
	// equals and hashCode defer to that value's own equals and hashCode.
	private Object iconColor;

	/**
	 * A constant or a BindingClient.
	 */
	private Object visible;

	// Boxed, so null stays distinct from false in equals and hashCode.
	private Boolean showInMenu;

	// Stored boxed but read through isDefaultComponent, which turns null into false.
	private Boolean defaultComponent;

	private Object backgroundColor;

	private Object foregroundColor;

	// Starts as an empty list, so the getter returns null only after a setter was given null; the
	// getter hands out this same list, so adding to it changes equals and hashCode.
	private List<PropertyClient> properties = new ArrayList<>();

	private List<ComponentActionClient> actions = new ArrayList<>();

	// Each child is compared and hashed in full, so the tree must hold no cycle or equals and
	// hashCode recurse without end.
	private List<ComponentClient> components = new ArrayList<>();

	/**
	 * The kind of the model object, e.g. "DetailComponent".
	 */
	@Computed(ComponentType.class)
	private String type;

	/**
	 * Whether the model names a process; the process itself stays on the server.
	 */
	@Computed(HasProcess.class)
	private Boolean hasProcess;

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

	public Object getVisible() {
		return visible;
	}

	public void setVisible(Object visible) {
		this.visible = visible;
	}

	public Boolean getShowInMenu() {
		return showInMenu;
	}

	public void setShowInMenu(Boolean showInMenu) {
		this.showInMenu = showInMenu;
	}

	// Boolean.TRUE.equals yields true only for TRUE, so null and FALSE both read as false here,
	// while equals still tells null and FALSE apart.
	public boolean isDefaultComponent() {
		return Boolean.TRUE.equals(defaultComponent);
	}

	public void setDefaultComponent(Boolean defaultComponent) {
		this.defaultComponent = defaultComponent;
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

	public List<PropertyClient> getProperties() {
		return properties;
	}

	// Keeps the caller's list itself rather than a copy, so later changes the caller makes to it
	// show up here.
	public void setProperties(List<PropertyClient> properties) {
		this.properties = properties;
	}

	public List<ComponentActionClient> getActions() {
		return actions;
	}

	public void setActions(List<ComponentActionClient> actions) {
		this.actions = actions;
	}

	public List<ComponentClient> getComponents() {
		return components;
	}

	public void setComponents(List<ComponentClient> components) {
		this.components = components;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public Boolean getHasProcess() {
		return hasProcess;
	}

	public void setHasProcess(Boolean hasProcess) {
		this.hasProcess = hasProcess;
	}

	@Override
	public int hashCode() {
		// Hashes every field, the mutable lists included, so changing a field while the object
		// sits in a hash-based set or map leaves it under its old hash; subclasses build on this
		// value as 31 * super.hashCode() plus the hash of their own fields.
		return Objects.hash(id, name, path, displayName, iconUrl, iconColor, visible, showInMenu, defaultComponent, backgroundColor, foregroundColor, properties, actions, components, type, hasProcess);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		// Compares exact runtime classes, so a ListComponentClient never equals a
		// DetailComponentClient or a plain ComponentClient even when all shared fields match;
		// subclasses rely on this check before they cast.
		if (obj == null || getClass() != obj.getClass()) {
			return false;
		}
		ComponentClient other = (ComponentClient) obj;
		// Lists compare element by element in order, so the same properties in another order make
		// two components unequal.
		return Objects.equals(id, other.id)
				&& Objects.equals(name, other.name)
				&& Objects.equals(path, other.path)
				&& Objects.equals(displayName, other.displayName)
				&& Objects.equals(iconUrl, other.iconUrl)
				&& Objects.equals(iconColor, other.iconColor)
				&& Objects.equals(visible, other.visible)
				&& Objects.equals(showInMenu, other.showInMenu)
				&& Objects.equals(defaultComponent, other.defaultComponent)
				&& Objects.equals(backgroundColor, other.backgroundColor)
				&& Objects.equals(foregroundColor, other.foregroundColor)
				&& Objects.equals(properties, other.properties)
				&& Objects.equals(actions, other.actions)
				&& Objects.equals(components, other.components)
				&& Objects.equals(type, other.type)
				&& Objects.equals(hasProcess, other.hasProcess);
	}
}
