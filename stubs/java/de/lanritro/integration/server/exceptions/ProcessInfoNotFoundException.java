/*
 * Stand-in for the host's exception of the same name: the host program is not part of this module.
 */
package de.lanritro.integration.server.exceptions;

public class ProcessInfoNotFoundException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public ProcessInfoNotFoundException(String id) {
        super("No process information found for " + id);
    }
}
