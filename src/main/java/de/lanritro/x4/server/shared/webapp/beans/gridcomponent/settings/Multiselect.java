/*
 * Settings child whose checkboxSelection attribute is a Boolean. A missing attribute leaves null,
 * and the element's presence alone is what getMultiselect reports.
 */
package de.lanritro.x4.server.shared.webapp.beans.gridcomponent.settings;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

@XmlAccessorType(XmlAccessType.FIELD)
public class Multiselect {

	@XmlAttribute
	private Boolean checkboxSelection;

	public Boolean getCheckboxSelection() {
		return checkboxSelection;
	}

	public void setCheckboxSelection(Boolean checkboxSelection) {
		this.checkboxSelection = checkboxSelection;
	}
}
