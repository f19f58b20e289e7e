/*
 * Stand-in for the host's licence service: the host is not part of this module. It always refuses, so
 * the start never calls licenseLoaded().
 */
package de.lanritro.x4.server.host;

public final class LicenseService {

    public static final LicenseService INSTANCE = new LicenseService();

    private LicenseService() {
    }

    public boolean isLicensed() {
        return false;
    }
}
