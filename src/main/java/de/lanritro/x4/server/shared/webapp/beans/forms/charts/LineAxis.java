/*
 * Axis settings of a line chart, written as the Axis child of Line. For each direction they hold a
 * label, a unit text and a range, and the fonts come from FontChart. All eight attributes are
 * plain strings, so nothing here makes them numbers or keeps a minimum below its maximum.
 */
package de.lanritro.x4.server.shared.webapp.beans.forms.charts;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

@XmlAccessorType(XmlAccessType.FIELD)
public class LineAxis extends BaseAxis {

	@XmlAttribute
	private String horizontalLabel;

	@XmlAttribute
	private String verticalLabel;

	/**
	 * Free text held as a String, not the Unit enum that UiElement uses for sizes.
	 */
	@XmlAttribute
	private String horizontalUnits;

	@XmlAttribute
	private String verticalUnits;

	/**
	 * Min and max are strings: a value such as 0 or 100 is stored as text, and null omits the
	 * attribute.
	 */
	@XmlAttribute
	private String horizontalMin;

	@XmlAttribute
	private String horizontalMax;

	@XmlAttribute
	private String verticalMin;

	@XmlAttribute
	private String verticalMax;

	public String getHorizontalLabel() {
		return horizontalLabel;
	}

	public void setHorizontalLabel(String horizontalLabel) {
		this.horizontalLabel = horizontalLabel;
	}

	public String getVerticalLabel() {
		return verticalLabel;
	}

	public void setVerticalLabel(String verticalLabel) {
		this.verticalLabel = verticalLabel;
	}

	public String getHorizontalUnits() {
		return horizontalUnits;
	}

	public void setHorizontalUnits(String horizontalUnits) {
		this.horizontalUnits = horizontalUnits;
	}

	public String getVerticalUnits() {
		return verticalUnits;
	}

	public void setVerticalUnits(String verticalUnits) {
		this.verticalUnits = verticalUnits;
	}

	public String getHorizontalMin() {
		return horizontalMin;
	}

	public void setHorizontalMin(String horizontalMin) {
		this.horizontalMin = horizontalMin;
	}

	public String getHorizontalMax() {
		return horizontalMax;
	}

	public void setHorizontalMax(String horizontalMax) {
		this.horizontalMax = horizontalMax;
	}

	public String getVerticalMin() {
		return verticalMin;
	}

	public void setVerticalMin(String verticalMin) {
		this.verticalMin = verticalMin;
	}

	public String getVerticalMax() {
		return verticalMax;
	}

	public void setVerticalMax(String verticalMax) {
		this.verticalMax = verticalMax;
	}
}
