/*
 * Stand-in for the host's internal group bean: the host program is not part of this module. Only the
 * members the module calls.
 */
package de.lanritro.x4.server.auth.beans;

/**
 * A group of the host's user directory, as the stand-in {@code GroupDao} reads it.
 */
public class DbGroup {

    private final int id;
    private final String displayName;

    public DbGroup(int id, String displayName) {
        this.id = id;
        this.displayName = displayName;
    }

    public int getId() {
        return id;
    }

    public String getDisplayName() {
        return displayName;
    }
}
