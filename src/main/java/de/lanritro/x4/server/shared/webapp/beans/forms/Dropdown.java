/*
 * Abstract base shared by ComboBox and ComboBoxAutocomplete. It holds the option source, the bound
 * selected value, a translatable label and an optional select action. Options come either from the
 * Option children or from the bound optionsList, and the four property attributes only make sense
 * together with optionsList. JAXB binds the fields directly, and the subclasses add only their
 * element names.
 */
package de.lanritro.x4.server.shared.webapp.beans.forms;

import de.lanritro.x4.server.shared.webapp.Binding;
import de.lanritro.x4.server.shared.webapp.RelativeBinding;
import de.lanritro.x4.server.shared.webapp.Translatable;
import de.lanritro.x4.server.shared.webapp.beans.SelectAction;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;

import java.util.ArrayList;
import java.util.List;

/**
 * A selection from a list: either the static options or the objects of the bound optionsList, whose
 * properties valueProperty, displayProperty, iconProperty and iconColorProperty name relative to
 * one list entry.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public abstract class Dropdown extends FontElement {

	/**
	 * Each of these four attributes names a property of one optionsList entry. Example: with
	 * optionsList bound to a list of customers and valueProperty set to id, each customer's id
	 * becomes that option's value.
	 */
	@XmlAttribute
	@RelativeBinding(relativeTo = "optionsList")
	private String valueProperty;

	@XmlAttribute
	@RelativeBinding(relativeTo = "optionsList")
	private String displayProperty;

	@XmlAttribute
	@RelativeBinding(relativeTo = "optionsList")
	private String iconProperty;

	@XmlAttribute
	@RelativeBinding(relativeTo = "optionsList")
	private String iconColorProperty;

	@XmlAttribute
	@Binding
	private String optionsList;

	@XmlAttribute
	@Binding
	private String value;

	/**
	 * Static Option children, each written as an Option element directly inside the dropdown with
	 * no wrapper element. The list starts empty, so a new instance returns an empty list, not
	 * null, until setOptions(null) is called.
	 */
	@XmlElement(name = "Option")
	private List<Option> options = new ArrayList<>();

	@XmlAttribute
	@Binding(allowConstants = true)
	@Translatable
	private String displayName;

	/**
	 * Optional SelectAction child; null means none is written.
	 */
	@XmlElement(name = "SelectAction")
	private SelectAction selectAction;

	public String getValueProperty() {
		return valueProperty;
	}

	public void setValueProperty(String valueProperty) {
		this.valueProperty = valueProperty;
	}

	public String getDisplayProperty() {
		return displayProperty;
	}

	public void setDisplayProperty(String displayProperty) {
		this.displayProperty = displayProperty;
	}

	public String getIconProperty() {
		return iconProperty;
	}

	public void setIconProperty(String iconProperty) {
		this.iconProperty = iconProperty;
	}

	public String getIconColorProperty() {
		return iconColorProperty;
	}

	public void setIconColorProperty(String iconColorProperty) {
		this.iconColorProperty = iconColorProperty;
	}

	public String getOptionsList() {
		return optionsList;
	}

	public void setOptionsList(String optionsList) {
		this.optionsList = optionsList;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public List<Option> getOptions() {
		return options;
	}

	public void setOptions(List<Option> options) {
		this.options = options;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public SelectAction getSelectAction() {
		return selectAction;
	}

	public void setSelectAction(SelectAction selectAction) {
		this.selectAction = selectAction;
	}
}
