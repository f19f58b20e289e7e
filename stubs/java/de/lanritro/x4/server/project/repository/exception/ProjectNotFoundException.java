/*
 * Stand-in for the host's exception for an unknown project: the host program is not part of this module.
 */
package de.lanritro.x4.server.project.repository.exception;

import java.util.UUID;

/**
 * No project has the given name or id.
 */
public class ProjectNotFoundException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    private final UUID projectId;

    public ProjectNotFoundException(String message) {
        super(message);
        this.projectId = null;
    }

    public ProjectNotFoundException(UUID projectId) {
        super("Cannot find project with id " + projectId + ".");
        this.projectId = projectId;
    }

    /**
     * @return the id that was looked for, or null if the project was looked for by name
     */
    public UUID getProjectId() {
        return projectId;
    }
}
