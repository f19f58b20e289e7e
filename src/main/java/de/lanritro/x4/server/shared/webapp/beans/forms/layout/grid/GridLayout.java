/*
 * Grid layout element that keeps column definitions and content in two separate lists. Each
 * ColumnDefinition becomes a repeated ColumnDefinition child with no wrapper element, while
 * content items are named by their own root elements.
 */
package de.lanritro.x4.server.shared.webapp.beans.forms.layout.grid;

import de.lanritro.x4.server.shared.webapp.beans.forms.UiElement;
import de.lanritro.x4.server.shared.webapp.beans.forms.layout.Layout;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;

import java.util.ArrayList;
import java.util.List;

@XmlRootElement(name = "GridLayout")
@XmlAccessorType(XmlAccessType.FIELD)
public class GridLayout extends Layout {

	/**
	 * Written before the content.
	 */
	@XmlElement(name = "ColumnDefinition")
	private List<ColumnDefinition> columnDefinitions = new ArrayList<>();

	/**
	 * The child elements, each written as its own element (for example Label or FlowLayout).
	 */
	@XmlElementRef
	private List<UiElement> content = new ArrayList<>();

	/**
	 * Returns the live list; callers add columns here or replace the whole list with
	 * setColumnDefinitions.
	 */
	public List<ColumnDefinition> getColumnDefinitions() {
		return columnDefinitions;
	}

	public void setColumnDefinitions(List<ColumnDefinition> columnDefinitions) {
		this.columnDefinitions = columnDefinitions;
	}

	/**
	 * Returns the content list itself, not a copy.
	 */
	@Override
	public List<UiElement> getContent() {
		return content;
	}

	public void setContent(List<UiElement> content) {
		this.content = content;
	}
}
