/*
 * TextBox element: a SinglePropertyElement with an optional input type and an optional
 * SelectAction child.
 */
package de.lanritro.x4.server.shared.webapp.beans.forms;

import de.lanritro.x4.server.shared.webapp.beans.SelectAction;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "TextBox")
@XmlAccessorType(XmlAccessType.FIELD)
public class TextBox extends SinglePropertyElement {

	/**
	 * Null means a plain text box.
	 */
	@XmlAttribute
	private Type type;

	/**
	 * Null means no select action is written.
	 */
	@XmlElement(name = "SelectAction")
	private SelectAction selectAction;

	public Type getType() {
		return type;
	}

	public void setType(Type type) {
		this.type = type;
	}

	public SelectAction getSelectAction() {
		return selectAction;
	}

	public void setSelectAction(SelectAction selectAction) {
		this.selectAction = selectAction;
	}

	/**
	 * Input types whose value needs a property of a matching type: date needs Date, datetime needs
	 * DateTime.
	 */
	public enum Type {
		/**
		 * JAXB matches these constant names to the attribute text, so type must read exactly date
		 * or datetime.
		 */
		date,
		datetime
	}
}
