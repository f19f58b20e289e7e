/*
 * Stand-in for the host's adapter framework: the host program is not part of this module.
 */
package de.lanritro.integration.adapter.core;

/**
 * An adapter: a class whose {@link de.lanritro.integration.adapter.annotations.AdapterOperation} methods
 * processes call. The host calls {@link #cleanup()} after each call.
 */
public interface Adapter {

    /**
     * @return the bean holding the adapter's parameters (see
     *         {@link de.lanritro.integration.adapter.annotations.AdapterDescription#configurationBeanClass()})
     */
    Object getConfigurationBean();

    void cleanup() throws AdapterException;
}
