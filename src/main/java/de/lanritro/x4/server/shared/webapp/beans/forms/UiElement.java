/*
 * Abstract root of all detail-layout elements, holding the enabled state and the size that every
 * element shares. JAXB binds the fields directly. Because of XmlSeeAlso, a context created for
 * UiElement also knows every listed subtype. A new element class that is not in that list stays
 * unknown to such a context unless it is registered some other way. Subclasses add further
 * attributes and child elements through ColoredElement, FontElement or IdProcessUiElement.
 */
package de.lanritro.x4.server.shared.webapp.beans.forms;

import de.lanritro.x4.server.shared.webapp.Binding;
import de.lanritro.x4.server.shared.webapp.beans.PropertyType;
import de.lanritro.x4.server.shared.webapp.beans.forms.charts.Chart;
import de.lanritro.x4.server.shared.webapp.beans.forms.layout.Unit;
import de.lanritro.x4.server.shared.webapp.beans.forms.layout.box.BoxLayout;
import de.lanritro.x4.server.shared.webapp.beans.forms.layout.flow.FlowLayout;
import de.lanritro.x4.server.shared.webapp.beans.forms.layout.grid.GridLayout;
import de.lanritro.x4.server.shared.webapp.beans.forms.layout.responsive.ResponsiveLayout;
import de.lanritro.x4.server.shared.webapp.beans.forms.layout.tab.TabLayout;
import de.lanritro.x4.server.shared.webapp.beans.forms.map.MapControl;
import de.lanritro.x4.server.shared.webapp.beans.forms.textblock.TextBlock;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSeeAlso;

/**
 * Base of every element of a detail layout. The concrete elements are listed in the XmlSeeAlso
 * annotation; each is written as an XML element named like its class (HtmlDocument as
 * HTMLDocument).
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlSeeAlso({ Label.class, TextBox.class, Checkbox.class, RadioButton.class, ComboBox.class,
		ComboBoxAutocomplete.class, ListControl.class, Button.class, Link.class, Image.class, Video.class,
		CardControl.class, HtmlDocument.class, FileLink.class, FileUpload.class, Chart.class,
		MapControl.class, TextBlock.class, BoxLayout.class, FlowLayout.class, GridLayout.class,
		ResponsiveLayout.class, TabLayout.class })
public abstract class UiElement {

	/**
	 * Deprecated, replaced by enabled. Both set is an error.
	 */
	@XmlAttribute
	@Binding(allowedTypes = PropertyType.Boolean, allowConstants = true)
	private String disabled;

	// A String rather than a boolean, because it can hold a binding as well as a constant; null
	// omits the attribute.
	@XmlAttribute
	@Binding(allowedTypes = PropertyType.Boolean, allowConstants = true)
	private String enabled;

	// A plain Integer with no Binding annotation, unlike enabled; null omits the attribute.
	// Example: width 50 with null units means 50 percent on most elements and 50 pixels on an
	// Image.
	@XmlAttribute
	private Integer width;

	@XmlAttribute
	private Integer height;

	/**
	 * Unit of width and height. Null means percents, for an Image pixels.
	 */
	@XmlAttribute
	private Unit units;

	// Kept readable so callers can detect the deprecated attribute next to enabled.
	public String getDisabled() {
		return disabled;
	}

	public void setDisabled(String disabled) {
		this.disabled = disabled;
	}

	public String getEnabled() {
		return enabled;
	}

	public void setEnabled(String enabled) {
		this.enabled = enabled;
	}

	public Integer getWidth() {
		return width;
	}

	public void setWidth(Integer width) {
		this.width = width;
	}

	public Integer getHeight() {
		return height;
	}

	public void setHeight(Integer height) {
		this.height = height;
	}

	public Unit getUnits() {
		return units;
	}

	public void setUnits(Unit units) {
		this.units = units;
	}
}
