/*
 * Stand-in for the host's repository exception: the host program is not part of this module.
 */
package de.lanritro.x4.server.exceptions;

/**
 * A repository operation failed, e.g. a file could not be read or written.
 */
public class RepositoryException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public RepositoryException(String message) {
        super(message);
    }

    public RepositoryException(String message, Throwable cause) {
        super(message, cause);
    }
}
