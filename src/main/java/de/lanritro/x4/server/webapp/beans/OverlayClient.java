/*
 * Adds a size to an overlay's composition: width and height as Integers, with units giving their
 * measure. It defines no equals or hashCode of its own, so MasterDetailComponentClient compares
 * overlay lists with the inherited ones.
 */
package de.lanritro.x4.server.webapp.beans;

import de.lanritro.x4.server.shared.webapp.beans.forms.layout.Unit;

/**
 * An overlay of a master-detail component.
 */
public class OverlayClient extends ComponentCompositionClient {

	private Unit units;

	private Integer width;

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
