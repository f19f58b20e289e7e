/*
 * Abstract base of the data sets placed on a map: a marker set or a single marker, chosen from the
 * implementation list below. It holds a search string, latitude and longitude, a component name,
 * an external link with a navigation display name, a select action, and a type name marked to be
 * computed through ComponentType. Equality and hash cover all eight fields and require the same
 * runtime class.
 */
package de.lanritro.x4.server.webapp.beans.forms.map;

import de.lanritro.x4.server.shared.webapp.beans.forms.map.MarkerSet;
import de.lanritro.x4.server.shared.webapp.beans.forms.map.SingleMarker;
import de.lanritro.x4.server.webapp.beans.SelectActionClient;
import de.lanritro.x4.server.webapp.mapper.Computed;
import de.lanritro.x4.server.webapp.mapper.Implementation;
import de.lanritro.x4.server.webapp.mapper.Implementations;
import de.lanritro.x4.server.webapp.mapper.compute.ComponentType;

import java.util.Objects;

@Implementations({
	// Two kinds, one client class each. The marker set adds fields of its own, while the single
	// marker uses these methods unchanged.
	@Implementation(source = MarkerSet.class, target = MarkerSetClient.class),
	@Implementation(source = SingleMarker.class, target = SingleMarkerClient.class)
})
public abstract class GeoDataSetClient {

	// The search string and coordinates are untyped, so whatever is set is stored and compared by
	// its own equals. No coordinate range is checked here.
	private Object searchString;

	private Object latitude;

	private Object longitude;

	private String componentName;

	private String externalLink;

	private String navigationDisplayName;

	private SelectActionClient selectAction;

	/**
	 * The simple class name of the shared data set.
	 */
	@Computed(ComponentType.class)
	private String type;

	public Object getSearchString() {
		return searchString;
	}

	public void setSearchString(Object searchString) {
		this.searchString = searchString;
	}

	public Object getLatitude() {
		return latitude;
	}

	public void setLatitude(Object latitude) {
		this.latitude = latitude;
	}

	public Object getLongitude() {
		return longitude;
	}

	public void setLongitude(Object longitude) {
		this.longitude = longitude;
	}

	public String getComponentName() {
		return componentName;
	}

	public void setComponentName(String componentName) {
		this.componentName = componentName;
	}

	public String getExternalLink() {
		return externalLink;
	}

	public void setExternalLink(String externalLink) {
		this.externalLink = externalLink;
	}

	public String getNavigationDisplayName() {
		return navigationDisplayName;
	}

	public void setNavigationDisplayName(String navigationDisplayName) {
		this.navigationDisplayName = navigationDisplayName;
	}

	public SelectActionClient getSelectAction() {
		return selectAction;
	}

	public void setSelectAction(SelectActionClient selectAction) {
		this.selectAction = selectAction;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	@Override
	public int hashCode() {
		// All eight fields go into a single hash, with the select action contributing through its
		// own hashCode.
		return Objects.hash(searchString, latitude, longitude,
				componentName, externalLink,
				navigationDisplayName, selectAction, type);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		// The exact class check keeps a MarkerSetClient and a SingleMarkerClient apart even when
		// their shared fields are identical.
		if (obj == null || getClass() != obj.getClass()) {
			return false;
		}
		GeoDataSetClient other = (GeoDataSetClient) obj;
		return Objects.equals(searchString, other.searchString)
				&& Objects.equals(latitude, other.latitude)
				&& Objects.equals(longitude, other.longitude)
				&& Objects.equals(componentName, other.componentName)
				&& Objects.equals(externalLink, other.externalLink)
				&& Objects.equals(navigationDisplayName, other.navigationDisplayName)
				&& Objects.equals(selectAction, other.selectAction)
				&& Objects.equals(type, other.type);
	}
}
