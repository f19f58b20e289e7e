/*
 * Groups the settings for calendar events: an optional nested SelectAction element and two color
 * attributes. Each color attribute is marked by Binding to accept only color properties or
 * constants.
 */
package de.lanritro.x4.server.shared.webapp.beans;

import de.lanritro.x4.server.shared.webapp.Binding;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;

/**
 * How the events of a calendar are shown and what selecting one does.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class EventConfiguration {

	/**
	 * Null when the XML has no SelectAction child; the getter does not create one.
	 */
	@XmlElement(name = "SelectAction")
	private SelectAction selectAction;

	/**
	 * Background and foreground take the same Binding options, so either may hold a bound color
	 * property or a fixed color constant.
	 */
	@XmlAttribute
	@Binding(allowedTypes = PropertyType.Color, allowConstants = true)
	private String background;

	@XmlAttribute
	@Binding(allowedTypes = PropertyType.Color, allowConstants = true)
	private String foreground;

	public SelectAction getSelectAction() {
		return selectAction;
	}

	public void setSelectAction(SelectAction selectAction) {
		this.selectAction = selectAction;
	}

	public String getBackground() {
		return background;
	}

	public void setBackground(String background) {
		this.background = background;
	}

	public String getForeground() {
		return foreground;
	}

	public void setForeground(String foreground) {
		this.foreground = foreground;
	}
}
