/*
 * Finds a WebAppRuntime by name or by UUID for a given language, returned as an Optional, and
 * lists all web app keys.
 */
package de.lanritro.x4.server.webapp.runtime;

import de.lanritro.x4.server.webapp.runtime.registrykeys.WebAppKey;

import java.util.List;
import java.util.Optional;
import java.util.UUID;

public interface WebAppRuntimeProvider {
	Optional<WebAppRuntime> getWebAppRuntime(String name, String language);
	Optional<WebAppRuntime> getWebAppRuntime(UUID identifier, String language);
	List<WebAppKey> getAllWebappKeys();
}
