/*
 * Stand-in for the host's licence exception: the host program is not part of this module.
 */
package de.lanritro.integration.server.license.model;

public class InvalidLicenseException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public InvalidLicenseException() {
    }

    public InvalidLicenseException(String message) {
        super(message);
    }
}
