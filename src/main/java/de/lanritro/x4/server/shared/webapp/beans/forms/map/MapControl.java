/*
 * Map element that combines vendor settings, optional feature settings, data sets and an initial
 * view. JAXB maps the fields: simple values become attributes, the settings objects become named
 * child elements, and each data set is written as its own MarkerSet or SingleMarker element. The
 * accessors let Java code fill the same fields before marshalling or read them after
 * unmarshalling.
 */
package de.lanritro.x4.server.shared.webapp.beans.forms.map;

import de.lanritro.x4.server.shared.webapp.Binding;
import de.lanritro.x4.server.shared.webapp.beans.forms.UiElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;

import java.util.ArrayList;
import java.util.List;

@XmlRootElement(name = "MapControl")
@XmlAccessorType(XmlAccessType.FIELD)
public class MapControl extends UiElement {

	/**
	 * Field initializers survive unmarshalling because JAXB creates the object before filling it,
	 * so a map with no vendor attribute keeps OpenStreetMap, and marshalling writes vendor unless
	 * it was set to null.
	 */
	@XmlAttribute
	private MapVendor vendor = MapVendor.OpenStreetMap;

	@XmlAttribute
	private String apiKey;

	/**
	 * Starts as false rather than null, so it is written as satelliteView="false" even when never
	 * set; restrictScrolling stays null and is omitted.
	 */
	@XmlAttribute
	private Boolean satelliteView = false;

	@XmlAttribute
	private Boolean restrictScrolling;

	/**
	 * Search and Geolocation carry no fields, so only the presence of their child elements
	 * matters; null leaves the element out.
	 */
	@XmlElement(name = "SearchSettings")
	private Search searchSettings;

	@XmlElement(name = "RoutingSettings")
	private Routing routingSettings;

	@XmlElement(name = "GeolocationSettings")
	private Geolocation geolocationSettings;

	/**
	 * Each item's element name comes from its class's root element, MarkerSet or SingleMarker.
	 */
	@XmlElementRef
	private List<GeoDataSet> dataSets = new ArrayList<>();

	@XmlElement(name = "SelectedLocationMarker")
	private SelectedLocationMarker selectedLocationMarker;

	@XmlAttribute
	@Binding(allowConstants = true)
	private String initialPointLongitude;

	@XmlAttribute
	@Binding(allowConstants = true)
	private String initialPointLatitude;

	@XmlAttribute
	@Binding
	private String selectedIndex;

	/**
	 * Written as the constant name, from country to street; null omits it.
	 */
	@XmlAttribute
	private ZoomLevel zoomLevel;

	public MapVendor getVendor() {
		return vendor;
	}

	public void setVendor(MapVendor vendor) {
		this.vendor = vendor;
	}

	public String getApiKey() {
		return apiKey;
	}

	public void setApiKey(String apiKey) {
		this.apiKey = apiKey;
	}

	public Boolean getSatelliteView() {
		return satelliteView;
	}

	public void setSatelliteView(Boolean satelliteView) {
		this.satelliteView = satelliteView;
	}

	public Boolean getRestrictScrolling() {
		return restrictScrolling;
	}

	public void setRestrictScrolling(Boolean restrictScrolling) {
		this.restrictScrolling = restrictScrolling;
	}

	public Search getSearchSettings() {
		return searchSettings;
	}

	public void setSearchSettings(Search searchSettings) {
		this.searchSettings = searchSettings;
	}

	public Routing getRoutingSettings() {
		return routingSettings;
	}

	public void setRoutingSettings(Routing routingSettings) {
		this.routingSettings = routingSettings;
	}

	public Geolocation getGeolocationSettings() {
		return geolocationSettings;
	}

	public void setGeolocationSettings(Geolocation geolocationSettings) {
		this.geolocationSettings = geolocationSettings;
	}

	public List<GeoDataSet> getDataSets() {
		return dataSets;
	}

	public void setDataSets(List<GeoDataSet> dataSets) {
		this.dataSets = dataSets;
	}

	public SelectedLocationMarker getSelectedLocationMarker() {
		return selectedLocationMarker;
	}

	public void setSelectedLocationMarker(SelectedLocationMarker selectedLocationMarker) {
		this.selectedLocationMarker = selectedLocationMarker;
	}

	public String getInitialPointLongitude() {
		return initialPointLongitude;
	}

	public void setInitialPointLongitude(String initialPointLongitude) {
		this.initialPointLongitude = initialPointLongitude;
	}

	public String getInitialPointLatitude() {
		return initialPointLatitude;
	}

	public void setInitialPointLatitude(String initialPointLatitude) {
		this.initialPointLatitude = initialPointLatitude;
	}

	public String getSelectedIndex() {
		return selectedIndex;
	}

	public void setSelectedIndex(String selectedIndex) {
		this.selectedIndex = selectedIndex;
	}

	public ZoomLevel getZoomLevel() {
		return zoomLevel;
	}

	public void setZoomLevel(ZoomLevel zoomLevel) {
		this.zoomLevel = zoomLevel;
	}
}
