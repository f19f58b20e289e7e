/*
 * Cell of a ResponsiveLayout that holds its own content list and optional sizes for each screen
 * class. It has no root element, so it is written as a Cell element only through
 * ResponsiveLayout's field. Being a Layout, it answers getContent with its live list.
 */
package de.lanritro.x4.server.shared.webapp.beans.forms.layout.responsive;

import de.lanritro.x4.server.shared.webapp.beans.forms.UiElement;
import de.lanritro.x4.server.shared.webapp.beans.forms.layout.Layout;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElementRef;

import java.util.ArrayList;
import java.util.List;

/**
 * A cell of a responsive layout; sizes are columns out of 12.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class Cell extends Layout {

	/**
	 * The child elements, each written as its own element (for example Label or FlowLayout).
	 */
	@XmlElementRef
	private List<UiElement> content = new ArrayList<>();

	/**
	 * Columns out of 12 for each screen class; for example, cellSizeDesktop 6 and cellSizeMobile
	 * 12 give half the row on desktop and the full row on mobile, while a null size is omitted and
	 * leaves the layout's default in force.
	 */
	@XmlAttribute
	private Integer cellSizeDesktop;

	@XmlAttribute
	private Integer cellSizeTablet;

	@XmlAttribute
	private Integer cellSizeMobile;

	@XmlAttribute
	private Integer minHeight;

	@Override
	public List<UiElement> getContent() {
		return content;
	}

	public void setContent(List<UiElement> content) {
		this.content = content;
	}

	public Integer getCellSizeDesktop() {
		return cellSizeDesktop;
	}

	public void setCellSizeDesktop(Integer cellSizeDesktop) {
		this.cellSizeDesktop = cellSizeDesktop;
	}

	public Integer getCellSizeTablet() {
		return cellSizeTablet;
	}

	public void setCellSizeTablet(Integer cellSizeTablet) {
		this.cellSizeTablet = cellSizeTablet;
	}

	public Integer getCellSizeMobile() {
		return cellSizeMobile;
	}

	public void setCellSizeMobile(Integer cellSizeMobile) {
		this.cellSizeMobile = cellSizeMobile;
	}

	public Integer getMinHeight() {
		return minHeight;
	}

	public void setMinHeight(Integer minHeight) {
		this.minHeight = minHeight;
	}
}
