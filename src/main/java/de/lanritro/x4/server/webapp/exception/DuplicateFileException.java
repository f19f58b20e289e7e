/*
 * Reports a web app that holds more than one description file of the given extension.
 */
package de.lanritro.x4.server.webapp.exception;

public class DuplicateFileException extends WebAppConfigurationException {

	private static final long serialVersionUID = -443867265077640517L;

	public DuplicateFileException(String app, String extension) {
		super("webapp " + app + "  more than one " + extension + " description file");
	}
}
