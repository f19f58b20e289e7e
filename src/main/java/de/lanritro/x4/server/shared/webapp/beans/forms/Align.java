/*
 * Horizontal alignment with three choices; VerticalAlign holds the vertical counterpart.
 */
package de.lanritro.x4.server.shared.webapp.beans.forms;

public enum Align {
	left,
	center,
	right
}
