/*
 * Signals a missing file link, naming its id in single quotes together with its component and web
 * app.
 */
package de.lanritro.x4.server.webapp.exception;

public class FileLinkNotFoundException extends NotFoundException {

	private static final long serialVersionUID = -6377948723088911562L;

	public FileLinkNotFoundException(String app, String component, String linkId) {
		super("File link with id = '" + linkId + "' in component " + component + " in  Webapp" + app + " is not available");
	}
}
