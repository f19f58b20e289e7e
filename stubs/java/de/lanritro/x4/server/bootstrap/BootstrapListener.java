/*
 * Stand-in for the host's bootstrap listener: the host program is not part of this module.
 */
package de.lanritro.x4.server.bootstrap;

/**
 * Told of the stages of the server's life, in this order: initialize, serverStarted, licenseLoaded (only with
 * a valid licence) and serverShutdown at the stop.
 */
public interface BootstrapListener {

    default void initialize() {
    }

    void serverStarted();

    void licenseLoaded();

    void serverShutdown();
}
