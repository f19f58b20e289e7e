/*
 * Stand-in for the host's configuration entry: the host program is not part of this module.
 */
package de.lanritro.x4.core.api.config;

import java.time.Instant;
import java.util.UUID;

/**
 * The configuration of one project, with where it comes from and when its file last changed.
 *
 * @param <T> the configuration type
 */
public class ConfigurationEntry<T> {

    private final String repositoryName;
    private final String projectName;
    private final UUID projectId;
    private final T configuration;
    private final Instant lastModified;

    public ConfigurationEntry(String repositoryName, String projectName, UUID projectId, T configuration,
            Instant lastModified) {
        this.repositoryName = repositoryName;
        this.projectName = projectName;
        this.projectId = projectId;
        this.configuration = configuration;
        this.lastModified = lastModified;
    }

    public String getRepositoryName() {
        return repositoryName;
    }

    public String getProjectName() {
        return projectName;
    }

    public UUID getProjectId() {
        return projectId;
    }

    public T getConfiguration() {
        return configuration;
    }

    public Instant getLastModified() {
        return lastModified;
    }
}
