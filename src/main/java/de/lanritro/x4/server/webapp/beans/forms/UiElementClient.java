/*
 * Common base of every client-side layout element. It holds the disabled and enabled settings,
 * width and height with their units, and the element type name, which is marked to be computed
 * through ComponentType. Subclasses add their own fields and extend hashCode and equals by
 * combining with these, so elements compare by value down through any nested content. Equality
 * requires the exact same runtime class, so two elements of different kinds never match even when
 * every shared field agrees.
 */
package de.lanritro.x4.server.webapp.beans.forms;

import de.lanritro.x4.server.shared.webapp.beans.forms.Button;
import de.lanritro.x4.server.shared.webapp.beans.forms.CardControl;
import de.lanritro.x4.server.shared.webapp.beans.forms.Checkbox;
import de.lanritro.x4.server.shared.webapp.beans.forms.ComboBox;
import de.lanritro.x4.server.shared.webapp.beans.forms.ComboBoxAutocomplete;
import de.lanritro.x4.server.shared.webapp.beans.forms.FileLink;
import de.lanritro.x4.server.shared.webapp.beans.forms.FileUpload;
import de.lanritro.x4.server.shared.webapp.beans.forms.HtmlDocument;
import de.lanritro.x4.server.shared.webapp.beans.forms.Image;
import de.lanritro.x4.server.shared.webapp.beans.forms.Label;
import de.lanritro.x4.server.shared.webapp.beans.forms.Link;
import de.lanritro.x4.server.shared.webapp.beans.forms.ListControl;
import de.lanritro.x4.server.shared.webapp.beans.forms.RadioButton;
import de.lanritro.x4.server.shared.webapp.beans.forms.TextBox;
import de.lanritro.x4.server.shared.webapp.beans.forms.Video;
import de.lanritro.x4.server.shared.webapp.beans.forms.charts.Chart;
import de.lanritro.x4.server.shared.webapp.beans.forms.layout.Unit;
import de.lanritro.x4.server.shared.webapp.beans.forms.layout.box.BoxLayout;
import de.lanritro.x4.server.shared.webapp.beans.forms.layout.flow.FlowLayout;
import de.lanritro.x4.server.shared.webapp.beans.forms.layout.grid.GridLayout;
import de.lanritro.x4.server.shared.webapp.beans.forms.layout.responsive.Cell;
import de.lanritro.x4.server.shared.webapp.beans.forms.layout.responsive.ResponsiveLayout;
import de.lanritro.x4.server.shared.webapp.beans.forms.layout.tab.TabLayout;
import de.lanritro.x4.server.shared.webapp.beans.forms.map.MapControl;
import de.lanritro.x4.server.shared.webapp.beans.forms.textblock.TextBlock;
import de.lanritro.x4.server.webapp.beans.forms.charts.ChartClient;
import de.lanritro.x4.server.webapp.beans.forms.layout.box.BoxLayoutClient;
import de.lanritro.x4.server.webapp.beans.forms.layout.flow.FlowLayoutClient;
import de.lanritro.x4.server.webapp.beans.forms.layout.grid.GridLayoutClient;
import de.lanritro.x4.server.webapp.beans.forms.layout.responsive.CellClient;
import de.lanritro.x4.server.webapp.beans.forms.layout.responsive.ResponsiveLayoutClient;
import de.lanritro.x4.server.webapp.beans.forms.layout.tab.TabLayoutClient;
import de.lanritro.x4.server.webapp.beans.forms.map.MapControlClient;
import de.lanritro.x4.server.webapp.beans.forms.textblock.TextBlockClient;
import de.lanritro.x4.server.webapp.mapper.Computed;
import de.lanritro.x4.server.webapp.mapper.Implementation;
import de.lanritro.x4.server.webapp.mapper.Implementations;
import de.lanritro.x4.server.webapp.mapper.compute.ComponentType;

import java.util.Objects;

/**
 * Base of the client beans of layout elements. Each entry pairs a shared element type with its
 * client class, so that the mapper can create the right client bean for every element of a layout.
 */
@Implementations({
	// The list covers simple controls first, then charts, maps and text blocks, and last the
	// layout containers. Each source class appears exactly once, so every shared kind maps to
	// exactly one client class.
	@Implementation(source = Label.class, target = LabelClient.class),
	@Implementation(source = TextBox.class, target = TextBoxClient.class),
	@Implementation(source = Checkbox.class, target = CheckboxClient.class),
	@Implementation(source = RadioButton.class, target = RadioButtonClient.class),
	@Implementation(source = ComboBox.class, target = ComboBoxClient.class),
	@Implementation(source = ComboBoxAutocomplete.class, target = ComboBoxAutocompleteClient.class),
	@Implementation(source = ListControl.class, target = ListControlClient.class),
	@Implementation(source = Button.class, target = ButtonClient.class),
	@Implementation(source = Link.class, target = LinkClient.class),
	@Implementation(source = Image.class, target = ImageClient.class),
	@Implementation(source = Video.class, target = VideoClient.class),
	@Implementation(source = CardControl.class, target = CardControlClient.class),
	@Implementation(source = HtmlDocument.class, target = HtmlDocumentClient.class),
	@Implementation(source = FileLink.class, target = FileLinkClient.class),
	@Implementation(source = FileUpload.class, target = FileUploadClient.class),
	@Implementation(source = Chart.class, target = ChartClient.class),
	@Implementation(source = MapControl.class, target = MapControlClient.class),
	@Implementation(source = TextBlock.class, target = TextBlockClient.class),
	@Implementation(source = BoxLayout.class, target = BoxLayoutClient.class),
	@Implementation(source = FlowLayout.class, target = FlowLayoutClient.class),
	@Implementation(source = GridLayout.class, target = GridLayoutClient.class),
	@Implementation(source = ResponsiveLayout.class, target = ResponsiveLayoutClient.class),
	@Implementation(source = Cell.class, target = CellClient.class),
	@Implementation(source = TabLayout.class, target = TabLayoutClient.class)
})
public abstract class UiElementClient {

	// Kept as Object, so whatever value is set is stored and compared as is. Disabled and enabled
	// are separate fields, and nothing here keeps them consistent with each other.
	private Object disabled;

	private Object enabled;

	// Width and height are boxed, so null means "not set" and is distinct from 0.
	private Integer width;

	private Integer height;

	private Unit units;

	/**
	 * The simple class name of the shared element, for example "TextBox".
	 */
	@Computed(ComponentType.class)
	private String elementType;

	public Object getDisabled() {
		return disabled;
	}

	public void setDisabled(Object disabled) {
		this.disabled = disabled;
	}

	public Object getEnabled() {
		return enabled;
	}

	public void setEnabled(Object enabled) {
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

	public String getElementType() {
		return elementType;
	}

	public void setElementType(String elementType) {
		this.elementType = elementType;
	}

	@Override
	public int hashCode() {
		// Hashes all six fields in one call, and each subclass folds this in as 31 *
		// super.hashCode() plus its own hash. The fields are mutable, so changing one after the
		// bean is used as a hash set entry or map key changes its hash.
		return Objects.hash(disabled, enabled, width, height, units,
				elementType);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		// Using getClass rather than instanceof keeps equals symmetric across subclasses. For
		// example, a TextBoxClient and a RadioButtonClient with identical shared fields are still
		// unequal.
		if (obj == null || getClass() != obj.getClass()) {
			return false;
		}
		UiElementClient other = (UiElementClient) obj;
		// Null fields match only null. The Integer width and height compare by value, so 100
		// equals a separately boxed 100.
		return Objects.equals(disabled, other.disabled)
				&& Objects.equals(enabled, other.enabled)
				&& Objects.equals(width, other.width)
				&& Objects.equals(height, other.height)
				&& Objects.equals(units, other.units)
				&& Objects.equals(elementType, other.elementType);
	}
}
