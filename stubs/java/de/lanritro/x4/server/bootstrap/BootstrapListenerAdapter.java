/*
 * Stand-in for the host's bootstrap listener adapter: the host program is not part of this module.
 */
package de.lanritro.x4.server.bootstrap;

/**
 * A {@link BootstrapListener} that does nothing.
 */
public class BootstrapListenerAdapter implements BootstrapListener {

    @Override
    public void initialize() {
    }

    @Override
    public void serverStarted() {
    }

    @Override
    public void licenseLoaded() {
    }

    @Override
    public void serverShutdown() {
    }
}
