/*
 * Holds an overlay's size as XML attributes, on top of whatever ComponentComposition already maps.
 */
package de.lanritro.x4.server.shared.webapp.beans;

import de.lanritro.x4.server.shared.webapp.beans.forms.layout.Unit;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

/**
 * A part of a master-detail component shown above the others.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class Overlay extends ComponentComposition {

	/**
	 * Null means percents.
	 */
	@XmlAttribute
	private Unit units;

	/**
	 * Integer rather than int, so an absent attribute stays null instead of reading as 0; with
	 * units unset, width 80 means 80 percent.
	 */
	@XmlAttribute
	private Integer width;

	@XmlAttribute
	private Integer height;

	public Unit getUnits() {
		return units;
	}

	public void setUnits(Unit units) {
		this.units = units;
	}

	public Integer getWidth() {
		return width;
	}

	public void setWidth(Integer width) {
		this.width = width;
	}

	public Integer getHeight() {
		return height;
	}

	public void setHeight(Integer height) {
		this.height = height;
	}
}
