/*
 * Card element of a detail layout: a coloured box that holds one nested layout, an optional icon
 * with its own colour, and a list of actions. JAXB reads and writes the fields directly, so the
 * getters and setters serve Java callers only. The element name of the nested layout decides which
 * Layout subtype is created.
 */
package de.lanritro.x4.server.shared.webapp.beans.forms;

import de.lanritro.x4.server.shared.webapp.Binding;
import de.lanritro.x4.server.shared.webapp.RequiresRefactoring;
import de.lanritro.x4.server.shared.webapp.beans.ComponentAction;
import de.lanritro.x4.server.shared.webapp.beans.forms.layout.Layout;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlRootElement;

import java.util.ArrayList;
import java.util.List;

@XmlRootElement(name = "CardControl")
@XmlAccessorType(XmlAccessType.FIELD)
public class CardControl extends ColoredElement {

	/**
	 * Written inside an Actions element, as for components.
	 */
	@XmlElementWrapper(name = "Actions")
	@XmlElementRef
	private List<ComponentAction> actions = new ArrayList<>();

	/**
	 * Holds a single nested layout. XmlElementRef picks the concrete Layout subclass by its root
	 * element name, so that subclass must be known to the JAXB context.
	 */
	@XmlElementRef
	private Layout layout;

	/**
	 * icon and iconColor are plain attributes; a null value leaves the attribute out of the
	 * written XML.
	 */
	@XmlAttribute
	@Binding(allowConstants = true)
	@RequiresRefactoring(prefix = "Resources/")
	private String icon;

	@XmlAttribute
	@Binding(allowConstants = true)
	private String iconColor;

	public List<ComponentAction> getActions() {
		return actions;
	}

	/**
	 * Replaces the whole list; passing null makes getActions return null instead of an empty list.
	 */
	public void setActions(List<ComponentAction> actions) {
		this.actions = actions;
	}

	public Layout getLayout() {
		return layout;
	}

	public void setLayout(Layout layout) {
		this.layout = layout;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getIconColor() {
		return iconColor;
	}

	public void setIconColor(String iconColor) {
		this.iconColor = iconColor;
	}
}
