/*
 * Stand-in for the host's repository registry: the host program is not part of this module.
 */
package de.lanritro.x4.server.project.repository;

import de.lanritro.x4.server.exceptions.RepositoryException;
import de.lanritro.x4.server.project.repository.exception.ProjectNotFoundException;
import de.lanritro.x4.server.shared.project.beans.Project;
import de.lanritro.x4.server.shared.project.beans.RepositoryPath;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * All repositories and the listeners told of their changes. The start and tests point it at a projects folder
 * with {@code RepositoryRegistry.getInstance().load(folder)}: the folder becomes a {@link Repository} named like
 * the folder (or {@link #load(String, Path)} with a name), each sub-folder with a "*.project" file a project.
 * {@link #reset()} forgets all repositories and listeners.
 */
public class RepositoryRegistry {

    private static final RepositoryRegistry INSTANCE = new RepositoryRegistry();

    private final Map<String, Repository> repositories = new ConcurrentHashMap<>();
    private final List<RepositoryListener> listeners = new CopyOnWriteArrayList<>();

    protected RepositoryRegistry() {
    }

    public static RepositoryRegistry getInstance() {
        return INSTANCE;
    }

    /**
     * Adds the folder as a repository named like the folder, in place of one of the same name.
     */
    public Repository load(Path projectsFolder) {
        Path folder = projectsFolder.toAbsolutePath().normalize();
        return load(folder.getFileName().toString(), folder);
    }

    /**
     * Adds the folder as a repository of the given name, in place of one of the same name.
     */
    public Repository load(String repositoryName, Path projectsFolder) {
        if (!Files.isDirectory(projectsFolder)) {
            throw new RepositoryException("Not a folder: " + projectsFolder.toAbsolutePath());
        }
        Repository repository = new Repository(repositoryName, projectsFolder.toAbsolutePath().normalize(), this);
        repositories.put(repositoryName, repository);
        return repository;
    }

    /**
     * Forgets all repositories and listeners.
     */
    public void reset() {
        repositories.clear();
        listeners.clear();
    }

    public Collection<Repository> getRepositories() {
        return new ArrayList<>(repositories.values());
    }

    /**
     * @throws RepositoryException if there is no repository of that name
     */
    public Repository getRepository(String repositoryName) {
        Repository repository = repositories.get(repositoryName);
        if (repository == null) {
            throw new RepositoryException("Unknown repository \"" + repositoryName + "\".");
        }
        return repository;
    }

    /**
     * @throws ProjectNotFoundException if no repository holds a project with that id
     */
    public Project getProject(UUID projectId) {
        for (Repository repository : repositories.values()) {
            Optional<Project> project = repository.findProject(projectId);
            if (project.isPresent()) {
                return project.get();
            }
        }
        throw new ProjectNotFoundException(projectId);
    }

    /**
     * @return the path of the project's folder, empty if no repository holds a project with that id
     */
    public Optional<RepositoryPath> getRepositoryPath(UUID projectId) {
        try {
            return Optional.of(getProject(projectId).getProjectRootRepositoryPath());
        } catch (ProjectNotFoundException e) {
            return Optional.empty();
        }
    }

    /**
     * @throws ProjectNotFoundException if no repository holds a project with that id
     */
    public InternalProjectExplorer getProjectExplorer(UUID projectId) {
        Project project = getProject(projectId);
        return new InternalProjectExplorer(getRepository(project.getRepository()), project.getName());
    }

    public void addListener(RepositoryListener listener) {
        listeners.add(listener);
    }

    List<RepositoryListener> getListeners() {
        return listeners;
    }
}
