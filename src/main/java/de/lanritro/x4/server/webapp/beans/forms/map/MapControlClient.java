/*
 * Carries the settings of a map UI element under the ApiName "MapComponent": the vendor, an API
 * key, view flags, nested objects for search, routing, geolocation and the selected-location
 * marker, a list of data sets, an initial point, a selected index and a zoom level. Each value is
 * a nullable reference set and read through plain accessors with no validation or defaults. Nested
 * objects and the list are held by reference, so changes made through a getter's result change
 * this object's hash and equality. hashCode and equals cover the superclass state plus all
 * thirteen fields.
 */
package de.lanritro.x4.server.webapp.beans.forms.map;

import de.lanritro.x4.server.shared.webapp.beans.forms.map.MapVendor;
import de.lanritro.x4.server.shared.webapp.beans.forms.map.ZoomLevel;
import de.lanritro.x4.server.webapp.beans.forms.UiElementClient;
import de.lanritro.x4.server.webapp.mapper.ApiName;

import java.util.List;

@ApiName("MapComponent")
public class MapControlClient extends UiElementClient {

  private MapVendor vendor;
  /**
   * Stored and returned as given; it takes part in hashCode and equals like every other field.
   */
  private String apiKey;
  /**
   * Boolean wrappers rather than primitives, so null stays distinct from false in equality.
   */
  private Boolean satelliteView;
  private Boolean restrictScrolling;
  private SearchClient searchSettings;
  private RoutingClient routingSettings;
  private GeolocationClient geolocationSettings;
  /**
   * Not initialized, so it reads null until setDataSets is called, unlike the content lists of the
   * layout beans.
   */
  private List<GeoDataSetClient> dataSets;
  private SelectedLocationMarkerClient selectedLocationMarker;
  /**
   * Typed as Object, so any value kind can be stored; equality uses that value's own equals, so
   * Integer 5 and Long 5, or Double 1.0 and Integer 1, do not match.
   */
  private Object initialPointLongitude;
  private Object initialPointLatitude;
  /**
   * Also an untyped Object, compared and hashed with the stored value's own methods.
   */
  private Object selectedIndex;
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

  public SearchClient getSearchSettings() {
    return searchSettings;
  }

  public void setSearchSettings(SearchClient searchSettings) {
    this.searchSettings = searchSettings;
  }

  public RoutingClient getRoutingSettings() {
    return routingSettings;
  }

  public void setRoutingSettings(RoutingClient routingSettings) {
    this.routingSettings = routingSettings;
  }

  public GeolocationClient getGeolocationSettings() {
    return geolocationSettings;
  }

  public void setGeolocationSettings(GeolocationClient geolocationSettings) {
    this.geolocationSettings = geolocationSettings;
  }

  public List<GeoDataSetClient> getDataSets() {
    // Returns the stored list itself, not a copy, so callers can change this object's contents
    // through it.
    return dataSets;
  }

  public void setDataSets(List<GeoDataSetClient> dataSets) {
    this.dataSets = dataSets;
  }

  public SelectedLocationMarkerClient getSelectedLocationMarker() {
    return selectedLocationMarker;
  }

  public void setSelectedLocationMarker(SelectedLocationMarkerClient selectedLocationMarker) {
    this.selectedLocationMarker = selectedLocationMarker;
  }

  public Object getInitialPointLongitude() {
    return initialPointLongitude;
  }

  public void setInitialPointLongitude(Object initialPointLongitude) {
    this.initialPointLongitude = initialPointLongitude;
  }

  public Object getInitialPointLatitude() {
    return initialPointLatitude;
  }

  public void setInitialPointLatitude(Object initialPointLatitude) {
    this.initialPointLatitude = initialPointLatitude;
  }

  public Object getSelectedIndex() {
    return selectedIndex;
  }

  public void setSelectedIndex(Object selectedIndex) {
    this.selectedIndex = selectedIndex;
  }

  public ZoomLevel getZoomLevel() {
    return zoomLevel;
  }

  public void setZoomLevel(ZoomLevel zoomLevel) {
    this.zoomLevel = zoomLevel;
  }

  public Boolean getRestrictScrolling() {
    return restrictScrolling;
  }

  public void setRestrictScrolling(Boolean restrictScrolling) {
    this.restrictScrolling = restrictScrolling;
  }

  @Override
  public int hashCode() {
    final int prime = 31;
    // Seeds from the superclass hash, then folds in each field in alphabetical order with 31 as
    // multiplier; null fields add 0 and the int arithmetic wraps on overflow.
    int result = super.hashCode();
    result = prime * result + ((apiKey == null) ? 0 : apiKey.hashCode());
    result = prime * result + ((dataSets == null) ? 0 : dataSets.hashCode());
    result = prime * result + ((geolocationSettings == null) ? 0 : geolocationSettings.hashCode());
    result = prime * result + ((initialPointLatitude == null) ? 0 : initialPointLatitude.hashCode());
    result = prime * result + ((initialPointLongitude == null) ? 0 : initialPointLongitude.hashCode());
    result = prime * result + ((restrictScrolling == null) ? 0 : restrictScrolling.hashCode());
    result = prime * result + ((routingSettings == null) ? 0 : routingSettings.hashCode());
    result = prime * result + ((satelliteView == null) ? 0 : satelliteView.hashCode());
    result = prime * result + ((searchSettings == null) ? 0 : searchSettings.hashCode());
    result = prime * result + ((selectedIndex == null) ? 0 : selectedIndex.hashCode());
    result = prime * result + ((selectedLocationMarker == null) ? 0 : selectedLocationMarker.hashCode());
    result = prime * result + ((vendor == null) ? 0 : vendor.hashCode());
    result = prime * result + ((zoomLevel == null) ? 0 : zoomLevel.hashCode());
    return result;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    // Superclass state is checked first; the exact-class check after it guards the cast below and
    // keeps subclass instances unequal to this type.
    if (!super.equals(obj)) {
      return false;
    }
    if (getClass() != obj.getClass()) {
      return false;
    }
    MapControlClient other = (MapControlClient) obj;
    // Reference fields use the null-safe pattern: two nulls match, a null against a value does
    // not, otherwise the field's equals decides; dataSets therefore compares element by element in
    // order.
    if (apiKey == null) {
      if (other.apiKey != null) {
        return false;
      }
    } else if (!apiKey.equals(other.apiKey)) {
      return false;
    }
    if (dataSets == null) {
      if (other.dataSets != null) {
        return false;
      }
    } else if (!dataSets.equals(other.dataSets)) {
      return false;
    }
    if (geolocationSettings == null) {
      if (other.geolocationSettings != null) {
        return false;
      }
    } else if (!geolocationSettings.equals(other.geolocationSettings)) {
      return false;
    }
    if (initialPointLatitude == null) {
      if (other.initialPointLatitude != null) {
        return false;
      }
    } else if (!initialPointLatitude.equals(other.initialPointLatitude)) {
      return false;
    }
    if (initialPointLongitude == null) {
      if (other.initialPointLongitude != null) {
        return false;
      }
    } else if (!initialPointLongitude.equals(other.initialPointLongitude)) {
      return false;
    }
    if (restrictScrolling == null) {
      if (other.restrictScrolling != null) {
        return false;
      }
    } else if (!restrictScrolling.equals(other.restrictScrolling)) {
      return false;
    }
    if (routingSettings == null) {
      if (other.routingSettings != null) {
        return false;
      }
    } else if (!routingSettings.equals(other.routingSettings)) {
      return false;
    }
    if (satelliteView == null) {
      if (other.satelliteView != null) {
        return false;
      }
    } else if (!satelliteView.equals(other.satelliteView)) {
      return false;
    }
    if (searchSettings == null) {
      if (other.searchSettings != null) {
        return false;
      }
    } else if (!searchSettings.equals(other.searchSettings)) {
      return false;
    }
    if (selectedIndex == null) {
      if (other.selectedIndex != null) {
        return false;
      }
    } else if (!selectedIndex.equals(other.selectedIndex)) {
      return false;
    }
    if (selectedLocationMarker == null) {
      if (other.selectedLocationMarker != null) {
        return false;
      }
    } else if (!selectedLocationMarker.equals(other.selectedLocationMarker)) {
      return false;
    }
    // Vendor and zoom level are compared by reference with != rather than equals, which also
    // covers null on either side.
    if (vendor != other.vendor) {
      return false;
    }
    if (zoomLevel != other.zoomLevel) {
      return false;
    }
    return true;
  }

}
