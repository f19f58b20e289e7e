/*
 * Bean for one menu entry, filled from and written to XML by JAXB field access. Boolean flags are
 * nullable wrappers whose getters turn null into false. The list getters create an empty list on
 * first use so callers can add without null checks, and the setters replace the list outright.
 * Access is given either by the single accessRight attribute or by the AccessRights list.
 * Components sit inside a Components wrapper element.
 */
package de.lanritro.x4.server.shared.webapp.beans;

import de.lanritro.x4.server.shared.reflection.OnlyModel;
import de.lanritro.x4.server.shared.webapp.Binding;
import de.lanritro.x4.server.shared.webapp.RequiresRefactoring;
import de.lanritro.x4.server.shared.webapp.Translatable;
import de.lanritro.x4.server.shared.webapp.beans.access.AccessRight;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlElementWrapper;

/**
 * A menu entry of the web app holding components. The name clashes with java.lang.Module, so callers
 * import it explicitly or use the qualified name.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class Module {

	@XmlAttribute
	private String path;

	@XmlAttribute
	@Translatable
	private String displayName;

	@XmlAttribute
	@RequiresRefactoring(prefix = "Resources/")
	private String iconUrl;

	@XmlAttribute
	@Binding(allowedTypes = PropertyType.Color, allowConstants = true)
	private String iconColor;

	/**
	 * A wrapper rather than boolean, so a missing attribute stays null and JAXB leaves it out when
	 * marshalling.
	 */
	@XmlAttribute
	private Boolean defaultModule;

	/**
	 * If set, a module the user may not access is left out of the menu instead of shown disabled.
	 */
	@XmlAttribute
	@OnlyModel
	private Boolean hideOnAccessDenied;

	/**
	 * A single access right; the AccessRights list is the alternative.
	 */
	@XmlAttribute
	@OnlyModel
	private String accessRight;

	@OnlyModel
	@XmlElementWrapper(name = "AccessRights")
	@XmlElement(name = "AccessRight")
	private List<AccessRight> accessRights;

	@XmlElementWrapper(name = "Components")
	@XmlElementRef
	private List<Component> components;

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

	public String getIconColor() {
		return iconColor;
	}

	public void setIconColor(String iconColor) {
		this.iconColor = iconColor;
	}

	public boolean isDefaultModule() {
		// Null and FALSE both give false; a module without a defaultModule attribute is never the
		// default.
		return Boolean.TRUE.equals(defaultModule);
	}

	public void setDefaultModule(Boolean defaultModule) {
		this.defaultModule = defaultModule;
	}

	/**
	 * Null counts as false, the same as in isDefaultModule.
	 */
	public boolean getHideOnAccessDenied() {
		return Boolean.TRUE.equals(hideOnAccessDenied);
	}

	public void setHideOnAccessDenied(Boolean hideOnAccessDenied) {
		this.hideOnAccessDenied = hideOnAccessDenied;
	}

	public String getAccessRight() {
		return accessRight;
	}

	public void setAccessRight(String accessRight) {
		this.accessRight = accessRight;
	}

	public List<AccessRight> getAccessRights() {
		// The new list is stored in the field, so later calls return the same instance and
		// additions stay on the module; once it is non-null, JAXB writes an empty AccessRights
		// wrapper instead of omitting it.
		if (accessRights == null) {
			accessRights = new ArrayList<>();
		}
		return accessRights;
	}

	public void setAccessRights(List<AccessRight> accessRights) {
		this.accessRights = accessRights;
	}

	public List<Component> getComponents() {
		// The list is created lazily as in getAccessRights, and additions made through the
		// returned list stay on the module.
		if (components == null) {
			components = new ArrayList<>();
		}
		return components;
	}

	public void setComponents(List<Component> components) {
		this.components = components;
	}
}
