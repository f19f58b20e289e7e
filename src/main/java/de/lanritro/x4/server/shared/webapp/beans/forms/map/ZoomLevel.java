/*
 * Map zoom levels from country to street; constant names are the attribute values.
 */
package de.lanritro.x4.server.shared.webapp.beans.forms.map;

public enum ZoomLevel {
	country,
	region,
	city,
	street
}
