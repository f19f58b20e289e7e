/*
 * Stand-in for the host's licence reaction: the host program is not part of this module.
 */
package de.lanritro.integration.server.license;

/**
 * What the host's adapter framework does when an adapter's licence is missing.
 */
public enum Reaction {
    /** the violation is only logged; the adapter still runs */
    Log
}
