/*
 * A system adapter with one operation, Invalidate, which clears the cache of the shared
 * ModuleAccessCheck instance and passes its input document through unchanged. It needs no
 * settings: its configuration bean is an empty inner class, and cleanup does nothing.
 */
package de.lanritro.x4.server.webapp.rightsmanagement;

import de.lanritro.Copyright;
import de.lanritro.integration.adapter.SystemAdapter;
import de.lanritro.integration.adapter.annotations.AdapterDescription;
import de.lanritro.integration.adapter.annotations.AdapterOperation;
import de.lanritro.integration.adapter.core.Adapter;
import de.lanritro.integration.adapter.core.AdapterException;
import de.lanritro.integration.server.license.Reaction;
import de.lanritro.integration.server.license.RequiresLicense;
import de.lanritro.integration.util.x4documents.X4Document;
import de.lanritro.x4.server.webapp.rest.moduleaccess.ModuleAccessCheck;

@Copyright("Copyright by Example Vendor. All rights reserved.")
@RequiresLicense(violationReaction = Reaction.Log)
@SystemAdapter
@AdapterDescription(displayName = "Invalidate WebApp Rights Cache",
                    category = "Tools", // Category
                    version = "1.0.0", // Version of the Adapter
                    configurationBeanClass = RefreshRightsAdapter.RefreshRightsAdapterConigurationBean.class, // Configuration Bean
                    description = "Internal adapter")
public class RefreshRightsAdapter implements Adapter {
    /**
     * Holds the singleton, so invalidating here affects every other user of
     * ModuleAccessCheck.INSTANCE in this JVM.
     */
    private final ModuleAccessCheck moduleAccessCheck = ModuleAccessCheck.INSTANCE; 
    
    @AdapterOperation(name = "Invalidate")
    public X4Document doInvalidate(X4Document input) {
        moduleAccessCheck.invalidateCache();
        // Returns the same document, so the adapter can sit in a flow without changing the data
        // that passes through it.
        return input;
    }

    @Override
    public Object getConfigurationBean() {
        // Returns a fresh bean with no fields on each call. It is a non-static inner class, so
        // each instance is tied to this adapter instance.
        return new RefreshRightsAdapterConigurationBean();
    }

    @Override
    public void cleanup() throws AdapterException {
        // nothing to do
    }

    public class RefreshRightsAdapterConigurationBean {
        // no fields
    }
}
