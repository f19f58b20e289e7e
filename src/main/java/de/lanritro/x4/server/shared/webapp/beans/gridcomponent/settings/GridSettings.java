/*
 * Bean for a grid's Settings element, reached through GridComponent.getSettings. Each field holds
 * one child element bean. Resize, Reorder, ColumnVisibility, Filtering and Autoselection carry no
 * data, so only whether they are null matters, while Multiselect and Editing also carry an
 * attribute.
 */
package de.lanritro.x4.server.shared.webapp.beans.gridcomponent.settings;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

/**
 * The features of a grid component; a feature is on when its element is present.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class GridSettings {

	@XmlElement(name = "Resize")
	private Resize resize;

	@XmlElement(name = "Reorder")
	private Reorder reorder;

	@XmlElement(name = "ColumnVisibility")
	private ColumnVisibility columnVisibility;

	@XmlElement(name = "Filtering")
	private Filtering filtering;

	@XmlElement(name = "Multiselect")
	private Multiselect multiselect;

	@XmlElement(name = "Editing")
	private Editing editing;

	/**
	 * The XML element is AutoSelection with a capital S, while the class is Autoselection.
	 * Matching is by this element name, so an element spelled Autoselection is not read into the
	 * field.
	 */
	@XmlElement(name = "AutoSelection")
	private Autoselection autoSelection;

	public Resize getResize() {
		return resize;
	}

	public void setResize(Resize resize) {
		this.resize = resize;
	}

	public Reorder getReorder() {
		return reorder;
	}

	public void setReorder(Reorder reorder) {
		this.reorder = reorder;
	}

	public ColumnVisibility getColumnVisibility() {
		return columnVisibility;
	}

	public void setColumnVisibility(ColumnVisibility columnVisibility) {
		this.columnVisibility = columnVisibility;
	}

	public Filtering getFiltering() {
		return filtering;
	}

	public void setFiltering(Filtering filtering) {
		this.filtering = filtering;
	}

	public Multiselect getMultiselect() {
		return multiselect;
	}

	public void setMultiselect(Multiselect multiselect) {
		this.multiselect = multiselect;
	}

	public Editing getEditing() {
		return editing;
	}

	public void setEditing(Editing editing) {
		this.editing = editing;
	}

	/**
	 * Null whenever the feature is off; every getter here follows the same rule.
	 */
	public Autoselection getAutoSelection() {
		return autoSelection;
	}

	public void setAutoSelection(Autoselection autoSelection) {
		this.autoSelection = autoSelection;
	}
}
