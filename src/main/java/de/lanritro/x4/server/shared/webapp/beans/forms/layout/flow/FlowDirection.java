/*
 * Direction of a FlowLayout; JAXB writes vertical or horizontal as the attribute value.
 */
package de.lanritro.x4.server.shared.webapp.beans.forms.layout.flow;

public enum FlowDirection {
	vertical,
	horizontal
}
