/*
 * Vertical alignment with three choices, the counterpart of Align.
 */
package de.lanritro.x4.server.shared.webapp.beans.forms;

public enum VerticalAlign {
	top,
	center,
	bottom
}
