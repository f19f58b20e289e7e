/*
 * Size units; JAXB writes the constant names, percents or pixels, as attribute values.
 */
package de.lanritro.x4.server.shared.webapp.beans.forms.layout;

public enum Unit {
	percents,
	pixels
}
