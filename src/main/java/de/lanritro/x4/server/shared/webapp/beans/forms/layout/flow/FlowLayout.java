/*
 * Flow layout element: its content items become child elements named by their own root elements,
 * and the column and direction settings become attributes when they are non-null. Layout callers
 * reach the same list through getContent.
 */
package de.lanritro.x4.server.shared.webapp.beans.forms.layout.flow;

import de.lanritro.x4.server.shared.webapp.beans.forms.UiElement;
import de.lanritro.x4.server.shared.webapp.beans.forms.layout.Layout;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;

import java.util.ArrayList;
import java.util.List;

@XmlRootElement(name = "FlowLayout")
@XmlAccessorType(XmlAccessType.FIELD)
public class FlowLayout extends Layout {

	/**
	 * The child elements, each written as its own element (for example Label or FlowLayout).
	 */
	@XmlElementRef
	private List<UiElement> content = new ArrayList<>();

	/**
	 * Deprecated, like columns, columnsTablet and columnsMobile.
	 */
	@XmlAttribute
	private Boolean useColumns;

	/**
	 * Column counts for the three screen classes; all are Integer, so an unset count is null and
	 * omitted from the XML rather than written as 0.
	 */
	@XmlAttribute
	private Integer columns;

	@XmlAttribute
	private Integer columnsTablet;

	@XmlAttribute
	private Integer columnsMobile;

	/**
	 * Written as the constant name, vertical or horizontal; null leaves the attribute out.
	 */
	@XmlAttribute
	private FlowDirection direction;

	/**
	 * Returns the live list, not a copy; items added here are marshalled with the layout.
	 */
	@Override
	public List<UiElement> getContent() {
		return content;
	}

	public void setContent(List<UiElement> content) {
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
}
