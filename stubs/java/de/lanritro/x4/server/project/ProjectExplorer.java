/*
 * Stand-in for the host's project explorer: the host program is not part of this module.
 */
package de.lanritro.x4.server.project;

import java.io.InputStream;
import java.time.LocalDateTime;

/**
 * A view on the files of one project.
 */
public interface ProjectExplorer {

    /**
     * @throws de.lanritro.x4.server.exceptions.RepositoryException if the file cannot be read
     */
    InputStream read(ProjectPath path);

    /**
     * @return the time of the last change, in UTC
     */
    LocalDateTime getLastModifiedTime(ProjectPath path);

    boolean exists(ProjectPath path);
}
