/*
 * Holds only an optional SelectAction child element; having no root element, it is written under
 * the SelectedLocationMarker name that MapControl's field gives it.
 */
package de.lanritro.x4.server.shared.webapp.beans.forms.map;

import de.lanritro.x4.server.shared.webapp.beans.SelectAction;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

@XmlAccessorType(XmlAccessType.FIELD)
public class SelectedLocationMarker {

	@XmlElement(name = "SelectAction")
	private SelectAction selectAction;

	public SelectAction getSelectAction() {
		return selectAction;
	}

	public void setSelectAction(SelectAction selectAction) {
		this.selectAction = selectAction;
	}
}
