/*
 * Link element with the same shape as Button: one optional, polymorphic ComponentAction plus the
 * UiElement settings.
 */
package de.lanritro.x4.server.shared.webapp.beans.forms;

import de.lanritro.x4.server.shared.webapp.beans.ComponentAction;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "Link")
@XmlAccessorType(XmlAccessType.FIELD)
public class Link extends UiElement {

	/**
	 * Stays null when the XML has no action; the concrete action type is chosen by its element
	 * name.
	 */
	@XmlElementRef(required = false)
	private ComponentAction action;

	public ComponentAction getAction() {
		return action;
	}

	public void setAction(ComponentAction action) {
		this.action = action;
	}
}
