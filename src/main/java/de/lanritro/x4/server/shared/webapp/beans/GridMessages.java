/*
 * Holds the labels of the grid as attributes of one element, each starting as a "$" key built from
 * its field name. JAXB fills the fields directly, and the setters let Java callers replace a key.
 */
package de.lanritro.x4.server.shared.webapp.beans;

import de.lanritro.x4.server.shared.webapp.Translatable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

/**
 * Texts of the grid component.
 * Each default is the translation key of the text, so the client gets the text in its language.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class GridMessages {

	/**
	 * Like every field here, the default is "$" plus the field name, so the grid labels arrive as
	 * keys until replaced.
	 */
	@XmlAttribute
	@Translatable
	private String noRowsLabel = "$noRowsLabel";

	@XmlAttribute
	@Translatable
	private String loadingLabel = "$loadingLabel";

	@XmlAttribute
	@Translatable
	private String filterLabel = "$filterLabel";

	@XmlAttribute
	@Translatable
	private String columnsLabel = "$columnsLabel";

	/**
	 * The selected-rows and total-rows labels are separate keys, so each can be translated on its
	 * own.
	 */
	@XmlAttribute
	@Translatable
	private String selectedRowsLabel = "$selectedRowsLabel";

	@XmlAttribute
	@Translatable
	private String totalRowsLabel = "$totalRowsLabel";

	/**
	 * Returns whatever was last stored, including null, with no fallback to the key.
	 */
	public String getNoRowsLabel() {
		return noRowsLabel;
	}

	public void setNoRowsLabel(String noRowsLabel) {
		this.noRowsLabel = noRowsLabel;
	}

	public String getLoadingLabel() {
		return loadingLabel;
	}

	public void setLoadingLabel(String loadingLabel) {
		this.loadingLabel = loadingLabel;
	}

	public String getFilterLabel() {
		return filterLabel;
	}

	public void setFilterLabel(String filterLabel) {
		this.filterLabel = filterLabel;
	}

	public String getColumnsLabel() {
		return columnsLabel;
	}

	public void setColumnsLabel(String columnsLabel) {
		this.columnsLabel = columnsLabel;
	}

	public String getSelectedRowsLabel() {
		return selectedRowsLabel;
	}

	public void setSelectedRowsLabel(String selectedRowsLabel) {
		this.selectedRowsLabel = selectedRowsLabel;
	}

	public String getTotalRowsLabel() {
		return totalRowsLabel;
	}

	public void setTotalRowsLabel(String totalRowsLabel) {
		this.totalRowsLabel = totalRowsLabel;
	}
}
