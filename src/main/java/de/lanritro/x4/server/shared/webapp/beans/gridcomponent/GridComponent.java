/*
 * Root JAXB bean of a grid definition, built on Component. It gathers an optional ReloadTimer
 * element, a Settings element that switches grid features, the column list inside a Columns
 * wrapper, the page size, and header and row colour and font attributes. Nested beans and
 * attributes absent from the XML stay null, while columns starts as an empty list.
 */
package de.lanritro.x4.server.shared.webapp.beans.gridcomponent;

import de.lanritro.x4.server.shared.webapp.Binding;
import de.lanritro.x4.server.shared.webapp.beans.Component;
import de.lanritro.x4.server.shared.webapp.beans.ReloadTimer;
import de.lanritro.x4.server.shared.webapp.beans.gridcomponent.columns.GridColumn;
import de.lanritro.x4.server.shared.webapp.beans.gridcomponent.settings.GridSettings;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlRootElement;

import java.util.ArrayList;
import java.util.List;

/**
 * A table of the objects of a list; the content of a *.grid file.
 */
@XmlRootElement(name = "GridComponent")
@XmlAccessorType(XmlAccessType.FIELD)
public class GridComponent extends Component {

	@XmlElement(name = "ReloadTimer")
	private ReloadTimer reloadTimer;

	/**
	 * Null when the Settings element is missing, so readers must check it before asking
	 * GridSettings for any feature.
	 */
	@XmlElement(name = "Settings")
	private GridSettings settings;

	/**
	 * Each GridColumn sits inside one Columns wrapper element. The list keeps the XML order, and
	 * with no Columns element it stays the initial empty list.
	 */
	@XmlElementWrapper(name = "Columns")
	@XmlElement(name = "GridColumn")
	private List<GridColumn> columns = new ArrayList<>();

	/**
	 * Null when the attribute is absent; only 10, 25, 50 and 100 map to a constant.
	 */
	@XmlAttribute
	private GridComponentItemsPerPage itemsPerPage;

	/**
	 * Only headerFontFamily, headerForeground, headerFontWeight and rowHighlightForeground carry
	 * Binding with allowConstants. headerBackground, rowHighlightBackground and the two
	 * selected-row colours are plain attributes without it.
	 */
	@XmlAttribute
	private String headerBackground;

	@XmlAttribute
	@Binding(allowConstants = true)
	private String headerFontFamily;

	@XmlAttribute
	@Binding(allowConstants = true)
	private String headerForeground;

	@XmlAttribute
	@Binding(allowConstants = true)
	private String headerFontWeight;

	@XmlAttribute
	@Binding(allowConstants = true)
	private String rowHighlightForeground;

	@XmlAttribute
	private String rowHighlightBackground;

	/**
	 * The selected-row attributes end in Color, unlike the header and highlight attributes, so
	 * their XML names are selectedRowForegroundColor and selectedRowBackgroundColor.
	 */
	@XmlAttribute
	private String selectedRowForegroundColor;

	@XmlAttribute
	private String selectedRowBackgroundColor;

	public ReloadTimer getReloadTimer() {
		return reloadTimer;
	}

	public void setReloadTimer(ReloadTimer reloadTimer) {
		this.reloadTimer = reloadTimer;
	}

	public GridSettings getSettings() {
		return settings;
	}

	public void setSettings(GridSettings settings) {
		this.settings = settings;
	}

	/**
	 * Returns the live list, which callers may edit in place; after setColumns(null) it returns
	 * null.
	 */
	public List<GridColumn> getColumns() {
		return columns;
	}

	public void setColumns(List<GridColumn> columns) {
		this.columns = columns;
	}

	public GridComponentItemsPerPage getItemsPerPage() {
		return itemsPerPage;
	}

	public void setItemsPerPage(GridComponentItemsPerPage itemsPerPage) {
		this.itemsPerPage = itemsPerPage;
	}

	public String getHeaderBackground() {
		return headerBackground;
	}

	public void setHeaderBackground(String headerBackground) {
		this.headerBackground = headerBackground;
	}

	public String getHeaderFontFamily() {
		return headerFontFamily;
	}

	public void setHeaderFontFamily(String headerFontFamily) {
		this.headerFontFamily = headerFontFamily;
	}

	public String getHeaderForeground() {
		return headerForeground;
	}

	public void setHeaderForeground(String headerForeground) {
		this.headerForeground = headerForeground;
	}

	public String getHeaderFontWeight() {
		return headerFontWeight;
	}

	public void setHeaderFontWeight(String headerFontWeight) {
		this.headerFontWeight = headerFontWeight;
	}

	public String getRowHighlightForeground() {
		return rowHighlightForeground;
	}

	public void setRowHighlightForeground(String rowHighlightForeground) {
		this.rowHighlightForeground = rowHighlightForeground;
	}

	public String getRowHighlightBackground() {
		return rowHighlightBackground;
	}

	public void setRowHighlightBackground(String rowHighlightBackground) {
		this.rowHighlightBackground = rowHighlightBackground;
	}

	public String getSelectedRowForegroundColor() {
		return selectedRowForegroundColor;
	}

	public void setSelectedRowForegroundColor(String selectedRowForegroundColor) {
		this.selectedRowForegroundColor = selectedRowForegroundColor;
	}

	public String getSelectedRowBackgroundColor() {
		return selectedRowBackgroundColor;
	}

	public void setSelectedRowBackgroundColor(String selectedRowBackgroundColor) {
		this.selectedRowBackgroundColor = selectedRowBackgroundColor;
	}
}
