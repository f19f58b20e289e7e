/*
 * Stand-in for the host's project bean: the host program is not part of this module.
 */
package de.lanritro.x4.server.shared.project.beans;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.UUID;

/**
 * A project of a repository as it was when the repository handed it out: its description and the
 * files and empty folders in its folder at that moment.
 */
public class Project {

    private final UUID projectId;
    private final String name;
    private final String repository;
    private final ProjectType projectType;
    private final boolean library;
    private final ProjectProperties projectProperties;
    private final Collection<RepositoryPath> allFilesAndEmptyDirectories;

    public Project(UUID projectId, String name, String repository, ProjectType projectType, boolean library,
            ProjectProperties projectProperties, Collection<RepositoryPath> allFilesAndEmptyDirectories) {
        this.projectId = projectId;
        this.name = name;
        this.repository = repository;
        this.projectType = projectType;
        this.library = library;
        this.projectProperties = projectProperties;
        this.allFilesAndEmptyDirectories = Collections.unmodifiableList(new ArrayList<>(allFilesAndEmptyDirectories));
    }

    public UUID getProjectId() {
        return projectId;
    }

    public String getName() {
        return name;
    }

    public String getRepository() {
        return repository;
    }

    public ProjectType getProjectType() {
        return projectType;
    }

    public boolean isLibrary() {
        return library;
    }

    public ProjectProperties getProjectProperties() {
        return projectProperties;
    }

    public Collection<RepositoryPath> getAllFilesAndEmptyDirectories() {
        return allFilesAndEmptyDirectories;
    }

    public RepositoryPath getProjectRootRepositoryPath() {
        return new RepositoryPath(repository, name, "");
    }

    @Override
    public String toString() {
        return repository + "/" + name + " (" + projectId + ")";
    }
}
