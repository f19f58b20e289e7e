/*
 * Responsive layout element that holds only Cell children and three default cell sizes. The cells
 * are written as repeated Cell elements, and getContent hands them out as a list of UiElement.
 */
package de.lanritro.x4.server.shared.webapp.beans.forms.layout.responsive;

import de.lanritro.x4.server.shared.webapp.beans.forms.UiElement;
import de.lanritro.x4.server.shared.webapp.beans.forms.layout.Layout;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

import java.util.ArrayList;
import java.util.List;

/**
 * Places its cells in a 12-column grid; the default sizes apply to cells without sizes of their
 * own.
 */
@XmlRootElement(name = "ResponsiveLayout")
@XmlAccessorType(XmlAccessType.FIELD)
public class ResponsiveLayout extends Layout {

	/**
	 * Example: with a default of 4 and no cellSizeDesktop on a cell, that cell spans 4 of the 12
	 * columns on desktop.
	 */
	@XmlAttribute
	private Integer defaultCellSizeDesktop;

	@XmlAttribute
	private Integer defaultCellSizeTablet;

	@XmlAttribute
	private Integer defaultCellSizeMobile;

	/**
	 * Only cells. The field is typed Cell because the model mapper creates list items of the client
	 * field's element type only when it equals this type.
	 */
	@XmlElement(name = "Cell")
	private List<Cell> content = new ArrayList<>();

	public Integer getDefaultCellSizeDesktop() {
		return defaultCellSizeDesktop;
	}

	public void setDefaultCellSizeDesktop(Integer defaultCellSizeDesktop) {
		this.defaultCellSizeDesktop = defaultCellSizeDesktop;
	}

	public Integer getDefaultCellSizeTablet() {
		return defaultCellSizeTablet;
	}

	public void setDefaultCellSizeTablet(Integer defaultCellSizeTablet) {
		this.defaultCellSizeTablet = defaultCellSizeTablet;
	}

	public Integer getDefaultCellSizeMobile() {
		return defaultCellSizeMobile;
	}

	public void setDefaultCellSizeMobile(Integer defaultCellSizeMobile) {
		this.defaultCellSizeMobile = defaultCellSizeMobile;
	}

	@Override
	public List<UiElement> getContent() {
		// Copies the cells into a new list of UiElement, which works because Cell is a UiElement;
		// adding to or removing from the result leaves the field unchanged, though the Cell
		// objects are shared, and a null field makes the ArrayList constructor throw
		// NullPointerException.
		return new ArrayList<>(content);
	}

	public void setContent(List<Cell> content) {
		this.content = content;
	}
}
