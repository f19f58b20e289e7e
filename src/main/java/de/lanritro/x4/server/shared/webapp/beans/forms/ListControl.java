/*
 * List element: objectList binds a list property, and listItemTemplate is repeated once per entry.
 * Optional attributes cap the number of entries and fix the width of each one, and a select action
 * can be attached. Bindings in the template are resolved against one entry, so the same property
 * name means something different inside the template than outside it.
 */
package de.lanritro.x4.server.shared.webapp.beans.forms;

import de.lanritro.x4.server.shared.webapp.Binding;
import de.lanritro.x4.server.shared.webapp.RelativeBinding;
import de.lanritro.x4.server.shared.webapp.beans.SelectAction;
import de.lanritro.x4.server.shared.webapp.beans.forms.layout.Layout;
import de.lanritro.x4.server.shared.webapp.beans.forms.layout.Unit;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Shows one copy of the item template per object of the bound list. Bindings in the template are
 * relative to one list entry.
 */
@XmlRootElement(name = "ListControl")
@XmlAccessorType(XmlAccessType.FIELD)
public class ListControl extends FontElement {

	@XmlAttribute
	@Binding
	private String objectList;

	/**
	 * The concrete Layout type is chosen by its XML element name. Because the field is marked
	 * relative to objectList, its bindings name properties of one entry, not of the form.
	 */
	@XmlElementRef
	@RelativeBinding(relativeTo = "objectList")
	private Layout listItemTemplate;

	/**
	 * An Integer rather than an int, so null means the attribute is absent and is not written.
	 */
	@XmlAttribute
	private Integer maxLength;

	/**
	 * elementWidthUnits and elementWidth are separate from the inherited width and units fields,
	 * and both pairs can be set at the same time.
	 */
	@XmlAttribute
	private Unit elementWidthUnits;

	@XmlAttribute
	private Integer elementWidth;

	@XmlElement(name = "SelectAction")
	private SelectAction selectAction;

	public String getObjectList() {
		return objectList;
	}

	public void setObjectList(String objectList) {
		this.objectList = objectList;
	}

	public Layout getListItemTemplate() {
		return listItemTemplate;
	}

	public void setListItemTemplate(Layout listItemTemplate) {
		this.listItemTemplate = listItemTemplate;
	}

	public Integer getMaxLength() {
		return maxLength;
	}

	public void setMaxLength(Integer maxLength) {
		this.maxLength = maxLength;
	}

	public Unit getElementWidthUnits() {
		return elementWidthUnits;
	}

	public void setElementWidthUnits(Unit elementWidthUnits) {
		this.elementWidthUnits = elementWidthUnits;
	}

	public Integer getElementWidth() {
		return elementWidth;
	}

	public void setElementWidth(Integer elementWidth) {
		this.elementWidth = elementWidth;
	}

	public SelectAction getSelectAction() {
		return selectAction;
	}

	public void setSelectAction(SelectAction selectAction) {
		this.selectAction = selectAction;
	}
}
