/*
 * Holds list control settings on top of FontElementClient: an object list, a maximum length, a
 * layout used as the item template, an element width with its unit, and a select action. The
 * accessors store and return values unchecked. equals and hashCode extend the parent's versions
 * with these six fields.
 */
package de.lanritro.x4.server.webapp.beans.forms;

import de.lanritro.x4.server.shared.webapp.beans.forms.layout.Unit;
import de.lanritro.x4.server.webapp.beans.SelectActionClient;
import de.lanritro.x4.server.webapp.beans.forms.layout.LayoutClient;
import de.lanritro.x4.server.webapp.mapper.ApiName;

@ApiName("ListControlComponent")
public class ListControlClient extends FontElementClient{

	private Object objectList;
	/**
	 * maxLength and elementWidth are boxed Integers, so each may be null, and equals treats null
	 * as distinct from every number, 0 included.
	 */
	private Integer maxLength;
	private LayoutClient listItemTemplate;
	private Unit elementWidthUnits;
	private Integer elementWidth;
	private SelectActionClient selectAction;

	public Object getObjectList() {
		return objectList;
	}

	public void setObjectList(Object objectList) {
		this.objectList = objectList;
	}

	public Integer getMaxLength() {
		return maxLength;
	}

	public void setMaxLength(Integer maxLength) {
		this.maxLength = maxLength;
	}

	public LayoutClient getListItemTemplate() {
		return listItemTemplate;
	}

	public void setListItemTemplate(LayoutClient listItemTemplate) {
		this.listItemTemplate = listItemTemplate;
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

	public SelectActionClient getSelectAction() {
		return selectAction;
	}

	public void setSelectAction(SelectActionClient selectAction) {
		this.selectAction = selectAction;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		// The parent's hash comes first, then the six fields in alphabetical order, each step
		// multiplying by 31. With all six null the result is the parent's hash times 31^6, wrapped
		// to int.
		int result = super.hashCode();
		result = prime * result + ((elementWidth == null) ? 0 : elementWidth.hashCode());
		result = prime * result + ((elementWidthUnits == null) ? 0 : elementWidthUnits.hashCode());
		result = prime * result + ((listItemTemplate == null) ? 0 : listItemTemplate.hashCode());
		result = prime * result + ((maxLength == null) ? 0 : maxLength.hashCode());
		result = prime * result + ((objectList == null) ? 0 : objectList.hashCode());
		result = prime * result + ((selectAction == null) ? 0 : selectAction.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		// Parent fields are compared first; the exact class check after it means a subclass
		// instance never equals a ListControlClient.
		if (!super.equals(obj))
			return false;
		if (getClass() != obj.getClass())
			return false;
		ListControlClient other = (ListControlClient) obj;
		if (elementWidth == null) {
			if (other.elementWidth != null)
				return false;
		} else if (!elementWidth.equals(other.elementWidth))
			return false;
		// Compared with != instead of equals, so the units match only when both fields hold the
		// same Unit instance or both are null.
		if (elementWidthUnits != other.elementWidthUnits)
			return false;
		if (listItemTemplate == null) {
			if (other.listItemTemplate != null)
				return false;
		} else if (!listItemTemplate.equals(other.listItemTemplate))
			return false;
		if (maxLength == null) {
			if (other.maxLength != null)
				return false;
		} else if (!maxLength.equals(other.maxLength))
			return false;
		if (objectList == null) {
			if (other.objectList != null)
				return false;
		} else if (!objectList.equals(other.objectList))
			return false;
		if (selectAction == null) {
			if (other.selectAction != null)
				return false;
		} else if (!selectAction.equals(other.selectAction))
			return false;
		return true;
	}
		

}
