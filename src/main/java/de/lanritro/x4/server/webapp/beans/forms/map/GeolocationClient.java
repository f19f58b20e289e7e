package de.lanritro.x4.server.webapp.beans.forms.map;

/**
 * No fields, so equality stays identity-based.
 */
public class GeolocationClient {
}
