/*
 * Signals a resource that cannot be found, naming it in the message and, in the second
 * constructor, keeping the exception that caused it.
 */
package de.lanritro.x4.server.webapp.exception;

public class ResourceNotFoundException extends NotFoundException {

    private static final long serialVersionUID = -1568950531018967341L;

    public ResourceNotFoundException(String resource) {
        super("Resource not found: " + resource);
    }

    public ResourceNotFoundException(String resource, Exception e) {
        super("Resource not found: " + resource, e);
    }
}
