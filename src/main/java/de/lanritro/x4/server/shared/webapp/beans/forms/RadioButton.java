/*
 * RadioButton element: one value from SinglePropertyElement plus an optional SelectAction child,
 * the same shape as Checkbox.
 */
package de.lanritro.x4.server.shared.webapp.beans.forms;

import de.lanritro.x4.server.shared.webapp.beans.SelectAction;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "RadioButton")
@XmlAccessorType(XmlAccessType.FIELD)
public class RadioButton extends SinglePropertyElement {

	/**
	 * Null means no select action, and JAXB then writes no SelectAction child.
	 */
	@XmlElement(name = "SelectAction")
	private SelectAction selectAction;

	public SelectAction getSelectAction() {
		return selectAction;
	}

	public void setSelectAction(SelectAction selectAction) {
		this.selectAction = selectAction;
	}
}
