/*
 * Lists only the Java web apps registered with JavaWebappRegistration, leaving it to
 * LoadWebAppsBackendExecution to turn each key into response data.
 */
package de.lanritro.x4.server.webapp.rightsmanagement.backend;

import de.lanritro.x4.server.webapp.runtime.java.JavaWebappRegistration;
import de.lanritro.x4.server.webapp.runtime.registrykeys.WebAppKey;

import java.util.List;

public class ListSystemWebApps extends LoadWebAppsBackendExecution {
    
    @Override
    protected List<WebAppKey> getWebAppKeys() {
        return JavaWebappRegistration.INSTANCE.getJavaWebapps();
    }
}
