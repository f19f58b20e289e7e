/*
 * Used by the type attribute of Video and matched by constant name, capitals included.
 */
package de.lanritro.x4.server.shared.webapp.beans.forms;

/**
 * YouTube: the value is a video of YouTube; File: the value is a path below the Resources folder.
 */
public enum VideoType {
	YouTube,
	File
}
