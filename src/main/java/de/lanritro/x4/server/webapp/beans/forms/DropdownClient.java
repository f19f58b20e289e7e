/*
 * Holds dropdown settings on top of FontElementClient: value, display, icon and icon-colour
 * properties, an options list object, a typed list of OptionClient options, a value, a display
 * name and a select action. Most fields are typed Object, and the accessors store and return them
 * unchecked. @Implementations pairs ComboBox with ComboBoxClient and ComboBoxAutocomplete with
 * ComboBoxAutocompleteClient. equals and hashCode extend the parent's versions with these nine
 * fields.
 */
package de.lanritro.x4.server.webapp.beans.forms;

import de.lanritro.x4.server.shared.webapp.beans.forms.ComboBox;
import de.lanritro.x4.server.shared.webapp.beans.forms.ComboBoxAutocomplete;
import de.lanritro.x4.server.webapp.beans.SelectActionClient;
import de.lanritro.x4.server.webapp.mapper.Implementation;
import de.lanritro.x4.server.webapp.mapper.Implementations;

import java.util.List;

@Implementations({
	@Implementation(
		source = ComboBox.class,
		target = ComboBoxClient.class
	),
	@Implementation(
		source = ComboBoxAutocomplete.class,
		target = ComboBoxAutocompleteClient.class
	)
})
public class DropdownClient extends FontElementClient {

	// Typed Object, so equality uses the held object's own equals; an Integer 1 and a Long 1, for
	// example, compare unequal.
	private Object valueProperty;
	private Object displayProperty;
	private Object iconProperty;
	private Object iconColorProperty;
	// optionsList is a raw Object while options is a List of OptionClient. The two are stored and
	// compared independently, and nothing in this class keeps them in step.
	private Object optionsList;
	private Object value;
	private List<OptionClient> options;
	private Object displayName;
	private SelectActionClient selectAction;

	public Object getValueProperty() {
		return valueProperty;
	}

	public void setValueProperty(Object valueProperty) {
		this.valueProperty = valueProperty;
	}

	public Object getDisplayProperty() {
		return displayProperty;
	}

	public void setDisplayProperty(Object displayProperty) {
		this.displayProperty = displayProperty;
	}
	
	public Object getIconProperty() {
		return iconProperty;
	}

	public void setIconProperty(Object iconProperty) {
		this.iconProperty = iconProperty;
	}

	public Object getIconColorProperty() {
		return iconColorProperty;
	}

	public void setIconColorProperty(Object iconColorProperty) {
		this.iconColorProperty = iconColorProperty;
	}

	public Object getOptionsList() {
		return optionsList;
	}

	public void setOptionsList(Object optionsList) {
		this.optionsList = optionsList;
	}

	public Object getValue() {
		return value;
	}

	public void setValue(Object value) {
		this.value = value;
	}

	public List<OptionClient> getOptions() {
		return options;
	}

	public void setOptions(List<OptionClient> options) {
		this.options = options;
	}

	public Object getDisplayName() {
		return displayName;
	}

	public void setDisplayName(Object displayName) {
		this.displayName = displayName;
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
		// Starts from the parent's hash, then folds in the nine fields in alphabetical order, each
		// step multiplying by 31. With all nine null the result is the parent's hash times 31^9,
		// wrapped to int.
		int result = super.hashCode();
		result = prime * result + ((displayName == null) ? 0 : displayName.hashCode());
		result = prime * result + ((displayProperty == null) ? 0 : displayProperty.hashCode());
		result = prime * result + ((iconColorProperty == null) ? 0 : iconColorProperty.hashCode());
		result = prime * result + ((iconProperty == null) ? 0 : iconProperty.hashCode());
		result = prime * result + ((options == null) ? 0 : options.hashCode());
		result = prime * result + ((optionsList == null) ? 0 : optionsList.hashCode());
		result = prime * result + ((selectAction == null) ? 0 : selectAction.hashCode());
		result = prime * result + ((value == null) ? 0 : value.hashCode());
		result = prime * result + ((valueProperty == null) ? 0 : valueProperty.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		// Parent fields are compared first, so a mismatch there returns false before any dropdown
		// field is read.
		if (!super.equals(obj))
			return false;
		// Exact class check, so a ComboBoxAutocompleteClient never equals a plain DropdownClient,
		// even with every field the same.
		if (getClass() != obj.getClass())
			return false;
		DropdownClient other = (DropdownClient) obj;
		// Each block treats two nulls as equal and fails on one null; otherwise it defers to the
		// field's own equals.
		if (displayName == null) {
			if (other.displayName != null)
				return false;
		} else if (!displayName.equals(other.displayName))
			return false;
		if (displayProperty == null) {
			if (other.displayProperty != null)
				return false;
		} else if (!displayProperty.equals(other.displayProperty))
			return false;
		if (iconColorProperty == null) {
			if (other.iconColorProperty != null)
				return false;
		} else if (!iconColorProperty.equals(other.iconColorProperty))
			return false;
		if (iconProperty == null) {
			if (other.iconProperty != null)
				return false;
		} else if (!iconProperty.equals(other.iconProperty))
			return false;
		if (options == null) {
			if (other.options != null)
				return false;
		} else if (!options.equals(other.options))
			return false;
		if (optionsList == null) {
			if (other.optionsList != null)
				return false;
		} else if (!optionsList.equals(other.optionsList))
			return false;
		if (selectAction == null) {
			if (other.selectAction != null)
				return false;
		} else if (!selectAction.equals(other.selectAction))
			return false;
		if (value == null) {
			if (other.value != null)
				return false;
		} else if (!value.equals(other.value))
			return false;
		if (valueProperty == null) {
			if (other.valueProperty != null)
				return false;
		} else if (!valueProperty.equals(other.valueProperty))
			return false;
		return true;
	}

}
