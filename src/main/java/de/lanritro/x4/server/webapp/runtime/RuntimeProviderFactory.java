/*
 * Process-wide holder that hands out one WebAppRuntimeProviderImpl under three interfaces, so
 * runtime lookup, registry access and key lookup work on the same instance; setImpl swaps it for
 * all three at once.
 */
package de.lanritro.x4.server.webapp.runtime;

import com.google.common.annotations.VisibleForTesting;

import de.lanritro.x4.server.webapp.runtime.internal.RegistryProvider;
import de.lanritro.x4.server.webapp.runtime.internal.WebAppKeyAccess;
import de.lanritro.x4.server.webapp.runtime.internal.WebAppRuntimeProviderImpl;

public class RuntimeProviderFactory {
    public static final RuntimeProviderFactory INSTANCE = new RuntimeProviderFactory();

    private WebAppRuntimeProviderImpl impl = new WebAppRuntimeProviderImpl();


    /**
     * Private, so INSTANCE is the only factory.
     */
    private RuntimeProviderFactory() {
    }

    public WebAppRuntimeProvider webAppRuntimeProvider() {
        return impl;
    }

    public RegistryProvider registryProvider() {
        return impl;
    }

    public WebAppKeyAccess webAppKeyAccess() {
        return impl;
    }

    @VisibleForTesting
    public void setImpl(WebAppRuntimeProviderImpl impl) {
        this.impl = impl;
    }
}
