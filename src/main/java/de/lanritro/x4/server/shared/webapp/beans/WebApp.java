/*
 * Root element of a web app definition. Scalar settings are attributes, and translation, menu and
 * the legacy login are child elements. Modules and access right definitions are wrapped lists
 * whose getters create empty lists on demand. Several members carry @OnlyModel, as on Module.
 */
package de.lanritro.x4.server.shared.webapp.beans;

import de.lanritro.x4.server.shared.reflection.OnlyModel;
import de.lanritro.x4.server.shared.webapp.Translatable;
import de.lanritro.x4.server.shared.webapp.beans.access.AccessRightDefinition;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Root of a web app definition (*.wad): the modules with their components, the menu, the languages and
 * the access rights the app defines.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "WebApp")
public class WebApp {

	/**
	 * Path of the web app in its URL; the wad path rewrite sets it to the project name.
	 */
	@XmlAttribute(required = true)
	private String path;

	@XmlAttribute
	@Translatable
	private String displayName;

	/**
	 * Marked required, but the getter returns null if the element was missing and nothing set it.
	 */
	@XmlElement(name = "Translation", required = true)
	private Translation translation;

	/**
	 * Optional; stays null when the file has no Menu element.
	 */
	@XmlElement(name = "Menu")
	private Menu menu;

	/**
	 * Login page settings of older definitions; the current access settings are in the configuration (.wac).
	 */
	@OnlyModel
	@XmlElement(name = "Login")
	private Login login;

	/**
	 * The client gets the modules through their own mapping, filtered by the user's access rights.
	 */
	@OnlyModel
	@XmlElementWrapper(name = "Modules")
	@XmlElement(name = "Module")
	private List<Module> modules;

	/**
	 * Wrapped in AccessRightsDefinitions with one AccessRightDefinition element per entry.
	 */
	@OnlyModel
	@XmlElementWrapper(name = "AccessRightsDefinitions")
	@XmlElement(name = "AccessRightDefinition")
	private List<AccessRightDefinition> accessRightsDefinitions;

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

	public Translation getTranslation() {
		return translation;
	}

	public void setTranslation(Translation translation) {
		this.translation = translation;
	}

	public Menu getMenu() {
		return menu;
	}

	public void setMenu(Menu menu) {
		this.menu = menu;
	}

	/**
	 * Returns the Login type of this package, not configuration.login.Login; the two are different
	 * classes.
	 */
	public Login getLogin() {
		return login;
	}

	public void setLogin(Login login) {
		this.login = login;
	}

	/**
	 * Creates and stores an empty list on first call, so modules added to the result stay on the
	 * web app.
	 */
	public List<Module> getModules() {
		if (modules == null) {
			modules = new ArrayList<>();
		}
		return modules;
	}

	public void setModules(List<Module> modules) {
		this.modules = modules;
	}

	/**
	 * Created lazily in the same way as getModules.
	 */
	public List<AccessRightDefinition> getAccessRightsDefinitions() {
		if (accessRightsDefinitions == null) {
			accessRightsDefinitions = new ArrayList<>();
		}
		return accessRightsDefinitions;
	}

	public void setAccessRightsDefinitions(List<AccessRightDefinition> accessRightsDefinitions) {
		this.accessRightsDefinitions = accessRightsDefinitions;
	}
}
