/*
 * Stand-in for the host's adapter framework: the host program is not part of this module.
 */
package de.lanritro.integration.adapter.core;

/**
 * Failure of an adapter operation; unchecked, so operations need no throws clause.
 */
public class AdapterExecutionException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public AdapterExecutionException(String message) {
        super(message);
    }

    public AdapterExecutionException(String message, Throwable cause) {
        super(message, cause);
    }
}
