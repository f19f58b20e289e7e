/*
 * Stand-in for the host's project type: the host program is not part of this module.
 */
package de.lanritro.x4.server.shared.project.beans;

/**
 * The kind of a project, as given in its "*.project" file. Only web-app projects concern the module.
 */
public enum ProjectType {
    WEBAPP,
    DEFAULT
}
