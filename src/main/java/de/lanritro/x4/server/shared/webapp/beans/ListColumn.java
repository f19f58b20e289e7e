/*
 * Abstract base for list columns, holding the display name and width settings shared by the value
 * and image column subclasses. Because it is abstract, only a subclass can be created from XML.
 */
package de.lanritro.x4.server.shared.webapp.beans;

import de.lanritro.x4.server.shared.webapp.Translatable;
import de.lanritro.x4.server.shared.webapp.beans.forms.layout.Unit;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

/**
 * A column of a list component.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public abstract class ListColumn {

	@XmlAttribute
	@Translatable
	private String displayName;

	/**
	 * "auto" or a number.
	 */
	@XmlAttribute
	private String width;

	/**
	 * Null means percents.
	 */
	@XmlAttribute
	private Unit widthUnits;

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	/**
	 * Kept as a string so that both "auto" and a number fit; no parsing or range check happens
	 * here.
	 */
	public String getWidth() {
		return width;
	}

	public void setWidth(String width) {
		this.width = width;
	}

	public Unit getWidthUnits() {
		return widthUnits;
	}

	public void setWidthUnits(Unit widthUnits) {
		this.widthUnits = widthUnits;
	}
}
