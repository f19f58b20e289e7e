package de.lanritro.x4.server.webapp.runtime.model;

import de.lanritro.x4.server.shared.webapp.beans.WebApp;
import de.lanritro.x4.server.webapp.runtime.registrykeys.WebAppKey;

import java.time.Instant;

/**
 *
 * Models an X4 web apps runtime configuration. Beside the model itself some runtime information is added.
 */
public class RuntimeWebappContainer extends WebAppRuntimeModel<WebApp> {

    /**
     * Set once in the constructor; there is no setter.
     */
    private WebAppKey webAppKey;

    public RuntimeWebappContainer(final WebApp model, final WebAppKey webAppKey, final Instant lastModified) {
        super(model, lastModified);
        this.webAppKey = webAppKey;
    }

    public WebAppKey getWebAppKey() {
        return webAppKey;
    }

}
