/*
 * Flow layout container holding child elements, a flow direction, and column counts split into
 * general, tablet and mobile values, on top of the LayoutClient fields. The content accessors
 * override the parent's, and equality and hash walk the children in order.
 */
package de.lanritro.x4.server.webapp.beans.forms.layout.flow;

import de.lanritro.x4.server.shared.webapp.beans.forms.layout.flow.FlowDirection;
import de.lanritro.x4.server.webapp.beans.forms.UiElementClient;
import de.lanritro.x4.server.webapp.beans.forms.layout.LayoutClient;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class FlowLayoutClient extends LayoutClient {

	private List<UiElementClient> content = new ArrayList<>();

	/**
	 * The flag and the three counts are stored independently. Nothing here requires a count when
	 * the flag is true, and nothing limits counts to positive numbers. A null Boolean is also
	 * distinct from false in equals.
	 */
	private Boolean useColumns;

	private Integer columns;

	private Integer columnsTablet;

	private Integer columnsMobile;

	private FlowDirection direction;

	@Override
	public List<UiElementClient> getContent() {
		return content;
	}

	@Override
	public void setContent(List<UiElementClient> content) {
		this.content = content;
	}

	public Boolean getUseColumns() {
		return useColumns;
	}

	public void setUseColumns(Boolean useColumns) {
		this.useColumns = useColumns;
	}

	public Integer getColumns() {
		return columns;
	}

	public void setColumns(Integer columns) {
		this.columns = columns;
	}

	public Integer getColumnsTablet() {
		return columnsTablet;
	}

	public void setColumnsTablet(Integer columnsTablet) {
		this.columnsTablet = columnsTablet;
	}

	public Integer getColumnsMobile() {
		return columnsMobile;
	}

	public void setColumnsMobile(Integer columnsMobile) {
		this.columnsMobile = columnsMobile;
	}

	public FlowDirection getDirection() {
		return direction;
	}

	public void setDirection(FlowDirection direction) {
		this.direction = direction;
	}

	@Override
	public int hashCode() {
		// All six own fields go into one hash, combined as 31 times the parent hash plus this
		// part. The content list's hash already covers every child's hash.
		return 31 * super.hashCode() + Objects.hash(content, useColumns, columns, columnsTablet,
				columnsMobile, direction);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		// The parent comparison and the class check come first, before the six own fields are
		// compared.
		if (!super.equals(obj) || getClass() != obj.getClass()) {
			return false;
		}
		FlowLayoutClient other = (FlowLayoutClient) obj;
		return Objects.equals(content, other.content)
				&& Objects.equals(useColumns, other.useColumns)
				&& Objects.equals(columns, other.columns)
				&& Objects.equals(columnsTablet, other.columnsTablet)
				&& Objects.equals(columnsMobile, other.columnsMobile)
				&& Objects.equals(direction, other.direction);
	}
}
