/*
 * Signals an unavailable web app, identified either by project UUID or by name, optionally
 * together with a module and a component.
 */
package de.lanritro.x4.server.webapp.exception;

import java.util.UUID;

public class WebAppNotFoundException extends NotFoundException {

	private static final long serialVersionUID = -3898033449934775378L;

	public WebAppNotFoundException(UUID uuid) {
		super("WebApp with project UUID " + uuid + " is not available");
	}

	public WebAppNotFoundException(String app) {
		super("WebApp with name " + app + " is not available");
	}

	/**
	 * With a module or component, the names are joined by "or" in the message, so it does not say
	 * which of them failed to match.
	 */
	public WebAppNotFoundException(String app, String module) {
		super("WebApp with name " + app + " or module " + module + " is not available");
	}

	public WebAppNotFoundException(String app, String module, String component) {
		super("WebApp with name " + app + " or module " + module + " or component " + component + " is not available");
	}

}
