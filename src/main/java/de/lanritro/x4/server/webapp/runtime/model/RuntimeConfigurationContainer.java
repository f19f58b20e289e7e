package de.lanritro.x4.server.webapp.runtime.model;

import de.lanritro.x4.server.shared.webapp.beans.configuration.Configuration;

import java.time.Instant;

/**
 * Models an X4 web apps runtime configuration. Beside the model itself some runtime information is added.
 */
public class RuntimeConfigurationContainer extends WebAppRuntimeModel<Configuration> {

    /**
     * Adds nothing beyond model and timestamp. The type itself marks the entry as a configuration.
     */
    public RuntimeConfigurationContainer(final Configuration model, final Instant lastModified) {

        super(model, lastModified);
    }
}
