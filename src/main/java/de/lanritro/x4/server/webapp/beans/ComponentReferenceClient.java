package de.lanritro.x4.server.webapp.beans;

import de.lanritro.x4.server.webapp.mapper.ApiName;

/**
 * A component in a menu or composition; the client loads the component itself by its id.
 */
@ApiName("ComponentReference")
public class ComponentReferenceClient extends ComponentClient {
}
