/*
 * Component kind that points at another component. source holds the path of a component file
 * relative to Components, and it is rewritten when that file moves, because the field carries
 * RequiresRefactoring.
 */
package de.lanritro.x4.server.shared.webapp.beans;

import de.lanritro.x4.server.shared.reflection.OnlyModel;
import de.lanritro.x4.server.shared.webapp.RequiresRefactoring;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Stands in a module or composition for a component defined in its own file or extracted from
 * its inline definition.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "ComponentReference")
public class ComponentReference extends Component {

	/**
	 * Path of the component file below Components; null for the reference to an extracted inline component.
	 */
	@XmlAttribute
	@OnlyModel
	@RequiresRefactoring(prefix = "Components/")
	private String source;

	/**
	 * Null marks a reference to an extracted inline component, so callers must check for null
	 * before using the value as a path.
	 */
	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}
}
