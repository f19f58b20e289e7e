/*
 * Stand-in for the host's configuration exception: the host program is not part of this module.
 */
package de.lanritro.x4.core.api.config;

/**
 * A configuration could not be stored.
 */
public class ConfigurationModificationException extends Exception {

    private static final long serialVersionUID = 1L;

    public ConfigurationModificationException(String message) {
        super(message);
    }

    public ConfigurationModificationException(String message, Throwable cause) {
        super(message, cause);
    }
}
