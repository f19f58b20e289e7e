/*
 * Abstract base of the actions a component lists; the @XmlSeeAlso entries let a JAXB context map
 * each action kind by its root element name. Besides the inherited parameters, it holds a process,
 * a target component name that the mapper turns into a path, and two Boolean bindings that control
 * whether the action is enabled.
 */
package de.lanritro.x4.server.shared.webapp.beans;

import de.lanritro.x4.server.shared.reflection.OnlyModel;
import de.lanritro.x4.server.shared.webapp.Binding;
import de.lanritro.x4.server.shared.webapp.ComponentPath;
import de.lanritro.x4.server.shared.webapp.RequiresRefactoring;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlTransient;

/**
 * An action of a component or of one of its UI elements. Each kind is written as the element of its name.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlSeeAlso({ SelectAction.class, CustomAction.class, CancelAction.class, DeleteAction.class, NewAction.class,
		SaveAction.class, ReloadAction.class, DownloadAction.class, UploadAction.class, LoginAction.class, ForgotPasswordAction.class })
public abstract class ComponentAction extends Action {

	/**
	 * Set when the component is registered, so the client can name the action.
	 */
	@XmlTransient
	private String id;

	/**
	 * "java:<key>" or a process path below Services/Processes.
	 */
	@XmlAttribute
	@OnlyModel
	@RequiresRefactoring(prefix = "Services/Processes/")
	private String process;

	/**
	 * Name of the component the action navigates to or works on.
	 */
	@XmlAttribute
	@ComponentPath
	private String componentName;

	/**
	 * Deprecated, use enabled.
	 */
	@XmlAttribute
	@Binding(allowedTypes = PropertyType.Boolean, allowConstants = true)
	private String disabled;

	// Accepts a binding to a Boolean property or a constant, the same rule as disabled above,
	// which its own comment marks as replaced by this field.
	@XmlAttribute
	@Binding(allowedTypes = PropertyType.Boolean, allowConstants = true)
	private String enabled;

	// id is XmlTransient, so it exists only in memory and is lost when the model is written and
	// read back.
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getProcess() {
		return process;
	}

	public void setProcess(String process) {
		this.process = process;
	}

	// Returns the raw name as stored; the mapper, not this getter, replaces it with a component
	// path.
	public String getComponentName() {
		return componentName;
	}

	public void setComponentName(String componentName) {
		this.componentName = componentName;
	}

	public String getDisabled() {
		return disabled;
	}

	public void setDisabled(String disabled) {
		this.disabled = disabled;
	}

	public String getEnabled() {
		return enabled;
	}

	public void setEnabled(String enabled) {
		this.enabled = enabled;
	}
}
