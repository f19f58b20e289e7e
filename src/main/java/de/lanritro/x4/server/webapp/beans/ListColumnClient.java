/*
 * Serves as the abstract base for list columns, holding a display name, a width with its Unit and
 * a type string that the Computed annotation ties to ComponentType. The Implementations annotation
 * pairs ListValueColumn with ListValueColumnClient and ListImageColumn with ListImageColumnClient.
 * Those subclasses each add one field and extend equals and hashCode by calling the versions here
 * first.
 */
package de.lanritro.x4.server.webapp.beans;

import de.lanritro.x4.server.shared.webapp.beans.ListImageColumn;
import de.lanritro.x4.server.shared.webapp.beans.ListValueColumn;
import de.lanritro.x4.server.shared.webapp.beans.forms.layout.Unit;
import de.lanritro.x4.server.webapp.mapper.Computed;
import de.lanritro.x4.server.webapp.mapper.Implementation;
import de.lanritro.x4.server.webapp.mapper.Implementations;
import de.lanritro.x4.server.webapp.mapper.compute.ComponentType;

import java.util.Objects;

/**
 * A column of a list component.
 */
@Implementations({
		@Implementation(source = ListValueColumn.class, target = ListValueColumnClient.class),
		@Implementation(source = ListImageColumn.class, target = ListImageColumnClient.class) })
public abstract class ListColumnClient {

	private String displayName;

	// Kept as a String beside widthUnits; the two are set separately and never checked against
	// each other here.
	private String width;

	private Unit widthUnits;

	/**
	 * The kind of the model object, e.g. "DetailComponent".
	 */
	@Computed(ComponentType.class)
	private String type;

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public String getWidth() {
		return width;
	}

	public void setWidth(String width) {
		this.width = width;
	}

	public Unit getWidthUnits() {
		return widthUnits;
	}

	public void setWidthUnits(Unit widthUnits) {
		this.widthUnits = widthUnits;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	@Override
	public int hashCode() {
		return Objects.hash(displayName, width, widthUnits, type);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		// The class is abstract, so comparisons always involve subclass instances, and the
		// getClass test keeps a value column from ever equaling an image column.
		if (obj == null || getClass() != obj.getClass()) {
			return false;
		}
		ListColumnClient other = (ListColumnClient) obj;
		return Objects.equals(displayName, other.displayName)
				&& Objects.equals(width, other.width)
				&& Objects.equals(widthUnits, other.widthUnits)
				&& Objects.equals(type, other.type);
	}
}
