/*
 * Stand-in for the host's project explorer of a repository project: the host program is not part of this
 * module.
 */
package de.lanritro.x4.server.project.repository;

import de.lanritro.x4.server.project.ProjectExplorer;
import de.lanritro.x4.server.project.ProjectPath;
import de.lanritro.x4.server.shared.project.beans.Project;
import de.lanritro.x4.server.shared.project.beans.RepositoryPath;

import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDateTime;

/**
 * The files of one project of a {@link Repository}.
 */
public class InternalProjectExplorer implements ProjectExplorer {

    private final Repository repository;
    private final String projectName;

    public InternalProjectExplorer(Repository repository, String projectName) {
        this.repository = repository;
        this.projectName = projectName;
    }

    /**
     * @return the project as it is now
     */
    public Project getProject() {
        return repository.getProject(projectName);
    }

    public String getProjectName() {
        return projectName;
    }

    @Override
    public InputStream read(ProjectPath path) {
        return repository.read(toRepositoryPath(path));
    }

    @Override
    public LocalDateTime getLastModifiedTime(ProjectPath path) {
        return repository.getLastModifiedTime(toRepositoryPath(path));
    }

    @Override
    public boolean exists(ProjectPath path) {
        Path file = repository.toFile(toRepositoryPath(path));
        return path.isFolder() ? Files.isDirectory(file) : Files.isRegularFile(file);
    }

    private RepositoryPath toRepositoryPath(ProjectPath path) {
        return new RepositoryPath(repository.getName(), projectName, path.toString());
    }
}
