/*
 * Abstract base that holds the Parameter list every action kind inherits.
 */
package de.lanritro.x4.server.shared.webapp.beans;

import de.lanritro.x4.server.shared.reflection.OnlyModel;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

/**
 * Base of all actions.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public abstract class Action {

	/**
	 * Passed to the process when the action is executed.
	 */
	@OnlyModel
	@XmlElement(name = "Parameter")
	private List<Parameter> parameters;

	/**
	 * Creates an empty list on first access, and again after setParameters(null), so callers can
	 * add entries without a null check.
	 */
	public List<Parameter> getParameters() {
		if (parameters == null) {
			parameters = new ArrayList<>();
		}
		return parameters;
	}

	public void setParameters(List<Parameter> parameters) {
		this.parameters = parameters;
	}
}
