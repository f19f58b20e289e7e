/*
 * Column bean with no root element of its own; GridComponent reads it from inside its Columns
 * wrapper.
 */
package de.lanritro.x4.server.shared.webapp.beans.gridcomponent.columns;

import de.lanritro.x4.server.shared.webapp.Binding;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

@XmlAccessorType(XmlAccessType.FIELD)
public class GridColumn {

	/**
	 * An editable column needs a String, Integer, Boolean, Decimal, Date or DateTime property.
	 */
	@XmlAttribute
	private Boolean editable = false;

	@XmlAttribute
	@Binding
	private String value;

	/**
	 * Returns false, not null, when the attribute was absent, because of the field's initial
	 * value; it returns null only after setEditable(null).
	 */
	public Boolean getEditable() {
		return editable;
	}

	public void setEditable(Boolean editable) {
		this.editable = editable;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
