/*
 * Single map marker that inherits all fields, equals and hashCode from GeoDataSetClient.
 */
package de.lanritro.x4.server.webapp.beans.forms.map;

public class SingleMarkerClient extends GeoDataSetClient {
}
