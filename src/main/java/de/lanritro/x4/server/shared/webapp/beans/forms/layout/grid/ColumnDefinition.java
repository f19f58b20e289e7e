/*
 * Describes one grid column with attributes only: a width in its own unit, paddings and margins
 * each measured in a separate unit, and a horizontal alignment. It has no root element, so
 * GridLayout's field gives it the ColumnDefinition element name, and every null field is left out
 * of the XML.
 */
package de.lanritro.x4.server.shared.webapp.beans.forms.layout.grid;

import de.lanritro.x4.server.shared.webapp.beans.forms.Align;
import de.lanritro.x4.server.shared.webapp.beans.forms.layout.Unit;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

/**
 * Width, spacing and alignment of one column of a grid layout.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class ColumnDefinition {

	/**
	 * Unit of width alone; with units percents and width 25 the column is written as
	 * units="percents" width="25".
	 */
	@XmlAttribute
	private Unit units;

	@XmlAttribute
	private Integer width;

	/**
	 * Applies to the four padding strings, which are kept as text and not parsed here, so this
	 * class accepts any value in them.
	 */
	@XmlAttribute
	private Unit paddingUnits;

	@XmlAttribute
	private String paddingTop;

	@XmlAttribute
	private String paddingBottom;

	@XmlAttribute
	private String paddingLeft;

	@XmlAttribute
	private String paddingRight;

	/**
	 * Margins have their own unit, so a column can use pixels for marginTop while its width is in
	 * percents.
	 */
	@XmlAttribute
	private Unit marginUnits;

	@XmlAttribute
	private String marginTop;

	@XmlAttribute
	private String marginBottom;

	@XmlAttribute
	private String marginLeft;

	@XmlAttribute
	private String marginRight;

	/**
	 * Optional; null leaves the alignment attribute out.
	 */
	@XmlAttribute
	private Align horizontalAlign;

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

	public Unit getPaddingUnits() {
		return paddingUnits;
	}

	public void setPaddingUnits(Unit paddingUnits) {
		this.paddingUnits = paddingUnits;
	}

	public String getPaddingTop() {
		return paddingTop;
	}

	public void setPaddingTop(String paddingTop) {
		this.paddingTop = paddingTop;
	}

	public String getPaddingBottom() {
		return paddingBottom;
	}

	public void setPaddingBottom(String paddingBottom) {
		this.paddingBottom = paddingBottom;
	}

	public String getPaddingLeft() {
		return paddingLeft;
	}

	public void setPaddingLeft(String paddingLeft) {
		this.paddingLeft = paddingLeft;
	}

	public String getPaddingRight() {
		return paddingRight;
	}

	public void setPaddingRight(String paddingRight) {
		this.paddingRight = paddingRight;
	}

	public Unit getMarginUnits() {
		return marginUnits;
	}

	public void setMarginUnits(Unit marginUnits) {
		this.marginUnits = marginUnits;
	}

	public String getMarginTop() {
		return marginTop;
	}

	public void setMarginTop(String marginTop) {
		this.marginTop = marginTop;
	}

	public String getMarginBottom() {
		return marginBottom;
	}

	public void setMarginBottom(String marginBottom) {
		this.marginBottom = marginBottom;
	}

	public String getMarginLeft() {
		return marginLeft;
	}

	public void setMarginLeft(String marginLeft) {
		this.marginLeft = marginLeft;
	}

	public String getMarginRight() {
		return marginRight;
	}

	public void setMarginRight(String marginRight) {
		this.marginRight = marginRight;
	}

	public Align getHorizontalAlign() {
		return horizontalAlign;
	}

	public void setHorizontalAlign(Align horizontalAlign) {
		this.horizontalAlign = horizontalAlign;
	}
}
