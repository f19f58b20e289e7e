/*
 * Stand-in for the host's adapter framework: the host program is not part of this module.
 */
package de.lanritro.integration.adapter.core;

import de.lanritro.x4.server.project.ProjectExplorer;
import de.lanritro.x4.server.project.repository.InternalProjectExplorer;

/**
 * Base of adapters: keeps the status and the project of the running process.
 */
public class BaseAdapter implements Adapter {

    private final AdapterStatus status = new AdapterStatus();
    private InternalProjectExplorer projectExplorer;

    /**
     * @return this adapter, for adapters that are their own configuration bean
     */
    @Override
    public Object getConfigurationBean() {
        return this;
    }

    @Override
    public void cleanup() throws AdapterException {
        // nothing to release
    }

    /**
     * @return the status of the current call, never null
     */
    public AdapterStatus getStatus() {
        return status;
    }

    /**
     * @return the project of the process that calls the adapter (an {@link InternalProjectExplorer}),
     *         null if none was set
     */
    protected ProjectExplorer getProjectExplorer() {
        return projectExplorer;
    }

    /**
     * Set by the host (or a test) before an operation is called.
     */
    public void setProjectExplorer(InternalProjectExplorer projectExplorer) {
        this.projectExplorer = projectExplorer;
    }
}
