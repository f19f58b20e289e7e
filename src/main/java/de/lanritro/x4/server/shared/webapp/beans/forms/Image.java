/*
 * Image element: a required value that names the picture and an optional select action, with its
 * size inherited from UiElement. JAXB binds the fields directly, and a null field is left out of
 * the written XML.
 */
package de.lanritro.x4.server.shared.webapp.beans.forms;

import de.lanritro.x4.server.shared.webapp.Binding;
import de.lanritro.x4.server.shared.webapp.RequiresRefactoring;
import de.lanritro.x4.server.shared.webapp.beans.SelectAction;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "Image")
@XmlAccessorType(XmlAccessType.FIELD)
public class Image extends UiElement {

	/**
	 * A binding, a material icon ("icon:name") or a path below the Resources folder.
	 */
	@XmlAttribute(required = true)
	@Binding(allowConstants = true)
	@RequiresRefactoring(prefix = "Resources/")
	private String value;

	/**
	 * Fixed SelectAction child; null means the image has no select action and no child is written.
	 */
	@XmlElement(name = "SelectAction")
	private SelectAction selectAction;

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public SelectAction getSelectAction() {
		return selectAction;
	}

	public void setSelectAction(SelectAction selectAction) {
		this.selectAction = selectAction;
	}
}
