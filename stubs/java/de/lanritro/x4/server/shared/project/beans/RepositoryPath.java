/*
 * Stand-in for the host's repository path: the host program is not part of this module.
 */
package de.lanritro.x4.server.shared.project.beans;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

/**
 * A file or folder of a project in a repository: repository name, project name and the path in the project.
 * For repository "repo", project "Shop" and path "Components/orders.list":
 * <ul>
 * <li>{@link #toProjectPathString()} is "Components/orders.list" ("" for the project folder),</li>
 * <li>{@link #toRepositoryPathString()} is "Shop/Components/orders.list",</li>
 * <li>{@link #toX4dbPathString()} is "repo/Shop/Components/orders.list".</li>
 * </ul>
 * Equal when repository, project and path are equal.
 */
public class RepositoryPath {

    private final String repository;
    private final String project;
    private final List<String> segments;

    /**
     * @param projectPath "/"-separated path in the project; empty segments are dropped, so "" is the
     *            project folder
     */
    public RepositoryPath(String repository, String project, String projectPath) {
        this.repository = repository;
        this.project = project;
        this.segments = Collections.unmodifiableList(Arrays.stream(projectPath.split("/"))
                .filter(s -> !s.isEmpty())
                .collect(Collectors.toList()));
    }

    public String getRepository() {
        return repository;
    }

    public String getProject() {
        return project;
    }

    /**
     * @return the type given by the extension of the last name; {@link FileType#unknown} for the project folder
     */
    public FileType getFileType() {
        return segments.isEmpty() ? FileType.unknown : FileType.extractFileType(segments.get(segments.size() - 1));
    }

    public String toProjectPathString() {
        return String.join("/", segments);
    }

    public String toRepositoryPathString() {
        return segments.isEmpty() ? project : project + "/" + toProjectPathString();
    }

    public String toX4dbPathString() {
        return repository + "/" + toRepositoryPathString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof RepositoryPath)) {
            return false;
        }
        RepositoryPath other = (RepositoryPath) o;
        return Objects.equals(repository, other.repository) && Objects.equals(project, other.project)
                && segments.equals(other.segments);
    }

    @Override
    public int hashCode() {
        return Objects.hash(repository, project, segments);
    }

    @Override
    public String toString() {
        return toX4dbPathString();
    }
}
