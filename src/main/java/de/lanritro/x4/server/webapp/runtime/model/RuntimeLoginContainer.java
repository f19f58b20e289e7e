package de.lanritro.x4.server.webapp.runtime.model;

import de.lanritro.x4.server.shared.webapp.beans.Login;

import java.time.Instant;

/**
 * Models a login components runtime configuration. Beside the model itself some runtime information is added.
 */
public class RuntimeLoginContainer extends WebAppRuntimeModel<Login> {

    /**
     * Adds nothing beyond model and timestamp. The type marks the entry as a login.
     */
    public RuntimeLoginContainer(final Login model, final Instant lastModified) {

        super(model, lastModified);
    }

}
