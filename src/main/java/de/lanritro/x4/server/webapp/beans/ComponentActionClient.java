/*
 * Base of the client beans for component actions. The Implementations annotation pairs each model
 * action class with its client subclass, while the fields here are common to all kinds. Two of
 * those fields are not copied from the model but computed by the classes named in their
 * annotations. Equality covers only these common fields.
 */
package de.lanritro.x4.server.webapp.beans;

import de.lanritro.x4.server.shared.webapp.beans.CancelAction;
import de.lanritro.x4.server.shared.webapp.beans.CustomAction;
import de.lanritro.x4.server.shared.webapp.beans.DeleteAction;
import de.lanritro.x4.server.shared.webapp.beans.DownloadAction;
import de.lanritro.x4.server.shared.webapp.beans.ForgotPasswordAction;
import de.lanritro.x4.server.shared.webapp.beans.LoginAction;
import de.lanritro.x4.server.shared.webapp.beans.NewAction;
import de.lanritro.x4.server.shared.webapp.beans.ReloadAction;
import de.lanritro.x4.server.shared.webapp.beans.SaveAction;
import de.lanritro.x4.server.shared.webapp.beans.SelectAction;
import de.lanritro.x4.server.shared.webapp.beans.UploadAction;
import de.lanritro.x4.server.webapp.mapper.Computed;
import de.lanritro.x4.server.webapp.mapper.Implementation;
import de.lanritro.x4.server.webapp.mapper.Implementations;
import de.lanritro.x4.server.webapp.mapper.compute.ComponentType;
import de.lanritro.x4.server.webapp.mapper.compute.HasProcess;

import java.util.Objects;

/**
 * An action as the client gets it; each action kind has its own subclass.
 */
@Implementations({
		// Eleven model action kinds, each paired with exactly one client class.
		@Implementation(source = SelectAction.class, target = SelectActionClient.class),
		@Implementation(source = CustomAction.class, target = CustomActionClient.class),
		@Implementation(source = CancelAction.class, target = CancelActionClient.class),
		@Implementation(source = DeleteAction.class, target = DeleteActionClient.class),
		@Implementation(source = NewAction.class, target = NewActionClient.class),
		@Implementation(source = SaveAction.class, target = SaveActionClient.class),
		@Implementation(source = ReloadAction.class, target = ReloadActionClient.class),
		@Implementation(source = DownloadAction.class, target = DownloadActionClient.class),
		@Implementation(source = UploadAction.class, target = UploadActionClient.class),
		@Implementation(source = LoginAction.class, target = LoginActionClient.class),
		@Implementation(source = ForgotPasswordAction.class, target = ForgotPasswordActionClient.class) })
public abstract class ComponentActionClient {

	/**
	 * Names the action when the client executes it.
	 */
	private String id;

	/**
	 * Path of the component the action refers to.
	 */
	private String componentName;

	// Typed as Object, so whatever value the mapping produces is kept as it is, and equals
	// compares it through its own equals.
	private Object disabled;

	// Kept separately from disabled; equals and hashCode cover both.
	private Object enabled;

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

	public String getComponentName() {
		return componentName;
	}

	public void setComponentName(String componentName) {
		this.componentName = componentName;
	}

	public Object getDisabled() {
		return disabled;
	}

	public void setDisabled(Object disabled) {
		this.disabled = disabled;
	}

	public Object getEnabled() {
		return enabled;
	}

	public void setEnabled(Object enabled) {
		this.enabled = enabled;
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
		// Hashes the same six fields that equals compares; fields added by subclasses are not part
		// of it.
		return Objects.hash(id, componentName, disabled, enabled, type, hasProcess);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		// getClass makes actions of different kinds unequal even when all six fields match, for
		// example a SaveActionClient and a DeleteActionClient with the same id.
		if (obj == null || getClass() != obj.getClass()) {
			return false;
		}
		ComponentActionClient other = (ComponentActionClient) obj;
		// Compares only the fields declared here; any field a subclass adds is outside this
		// comparison.
		return Objects.equals(id, other.id)
				&& Objects.equals(componentName, other.componentName)
				&& Objects.equals(disabled, other.disabled)
				&& Objects.equals(enabled, other.enabled)
				&& Objects.equals(type, other.type)
				&& Objects.equals(hasProcess, other.hasProcess);
	}
}
