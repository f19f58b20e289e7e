/*
 * Stand-in for the host's project repository: the host program is not part of this module. It keeps the
 * projects as folders of files on disk.
 */
package de.lanritro.x4.server.project.repository;

import de.lanritro.x4.server.exceptions.RepositoryException;
import de.lanritro.x4.server.project.repository.exception.ProjectNotFoundException;
import de.lanritro.x4.server.shared.project.beans.Project;
import de.lanritro.x4.server.shared.project.beans.ProjectDescription;
import de.lanritro.x4.server.shared.project.beans.ProjectProperties;
import de.lanritro.x4.server.shared.project.beans.ProjectType;
import de.lanritro.x4.server.shared.project.beans.RepositoryPath;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.Optional;
import java.util.UUID;
import java.util.function.Consumer;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.transform.stream.StreamSource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A repository on a folder of the disk. Each sub-folder that holds a "*.project" file (a
 * {@link ProjectDescription}, best named "&lt;folder&gt;.project") is a project named like the folder; its files
 * are the files and empty folders below it. Created by {@link RepositoryRegistry#load(String, Path)}.
 * <p>
 * The changing operations ({@link #write}, {@link #importFile}, {@link #copy}, {@link #move}, {@link #delete},
 * {@link #createProject}, {@link #updateProject}, {@link #deleteProject}) tell the listeners of the
 * {@link RepositoryRegistry}. File operations need the path's project to exist.
 */
public class Repository {

    private static final Logger LOGGER = LoggerFactory.getLogger(Repository.class);
    private static final String PROJECT_FILE_EXTENSION = ".project";
    private static JAXBContext descriptionContext;

    private final String name;
    private final Path folder;
    private final RepositoryRegistry registry;

    Repository(String name, Path folder, RepositoryRegistry registry) {
        this.name = name;
        this.folder = folder;
        this.registry = registry;
    }

    public String getName() {
        return name;
    }

    public Path getFolder() {
        return folder;
    }

    /**
     * @return the projects, ordered by name; folders whose description cannot be read are left out
     */
    public Collection<Project> getProjects() {
        List<Project> projects = new ArrayList<>();
        for (Path projectFolder : projectFolders()) {
            try {
                projects.add(toProject(projectFolder));
            } catch (RepositoryException e) {
                LOGGER.warn("Project folder {} is left out: {}", projectFolder, e.getMessage());
            }
        }
        return projects;
    }

    public boolean existsProject(String projectName) {
        return findDescriptionFile(folder.resolve(projectName)).isPresent();
    }

    /**
     * @throws ProjectNotFoundException if there is no such project
     */
    public Project getProject(String projectName) {
        if (!existsProject(projectName)) {
            throw new ProjectNotFoundException("Cannot find project \"" + projectName + "\" in repository \"" + name + "\".");
        }
        return toProject(folder.resolve(projectName));
    }

    public InternalProjectExplorer getProjectExplorer(String projectName) {
        getProject(projectName);
        return new InternalProjectExplorer(this, projectName);
    }

    public InputStream read(RepositoryPath path) {
        try {
            return Files.newInputStream(toFile(path));
        } catch (IOException e) {
            throw new RepositoryException("Cannot read " + path, e);
        }
    }

    /**
     * @return the time of the last change, in UTC
     */
    public LocalDateTime getLastModifiedTime(RepositoryPath path) {
        try {
            return LocalDateTime.ofInstant(Files.getLastModifiedTime(toFile(path)).toInstant(), ZoneOffset.UTC);
        } catch (IOException e) {
            throw new RepositoryException("Cannot read the time of " + path, e);
        }
    }

    /**
     * Stores the content at the path. Each listener's beforeWrite may replace the stream; then afterWrite
     * tells whether the file existed before.
     */
    public synchronized void write(RepositoryPath path, InputStream content) {
        getProject(path.getProject());
        Path file = toFile(path);
        boolean existingFile = Files.exists(file);
        InputStream stream = content;
        try {
            for (RepositoryListener listener : registry.getListeners()) {
                stream = listener.beforeWrite(path, existingFile, stream);
            }
            store(file, stream);
        } finally {
            close(stream);
            close(content);
        }
        fire(l -> l.afterWrite(path, existingFile));
    }

    /**
     * Stores the content at the path as an imported file: no beforeWrite, then afterImport.
     */
    public synchronized void importFile(RepositoryPath path, InputStream content) {
        getProject(path.getProject());
        try {
            store(toFile(path), content);
        } finally {
            close(content);
        }
        fire(l -> l.afterImport(path));
    }

    /**
     * Copies a file, which may lie in another repository of the registry, to the target in this repository.
     * Each listener's beforeCopy may replace the content; then afterCopy.
     */
    public synchronized void copy(RepositoryPath source, RepositoryPath target) {
        getProject(target.getProject());
        Path file = toFile(target);
        InputStream original = registry.getRepository(source.getRepository()).read(source);
        InputStream stream = original;
        try {
            for (RepositoryListener listener : registry.getListeners()) {
                InputStreamProcessing processing = listener.beforeCopy(source, target, stream);
                if (processing.isProcessing()) {
                    stream = processing.getInputStream();
                }
            }
            store(file, stream);
        } finally {
            close(stream);
            close(original);
        }
        fire(l -> l.afterCopy(source, target));
    }

    /**
     * Moves a file or folder, which may lie in another repository of the registry, to the target in this
     * repository; then afterMove.
     */
    public synchronized void move(RepositoryPath source, RepositoryPath target) {
        getProject(target.getProject());
        Path from = registry.getRepository(source.getRepository()).toFile(source);
        Path to = toFile(target);
        try {
            Files.createDirectories(to.getParent());
            Files.move(from, to);
        } catch (IOException e) {
            throw new RepositoryException("Cannot move " + source + " to " + target, e);
        }
        fire(l -> l.afterMove(source, target));
    }

    /**
     * Deletes a file or a folder with all it holds; then afterDelete with the project as it was before.
     */
    public synchronized void delete(RepositoryPath path) {
        Project project = getProject(path.getProject());
        deleteRecursively(toFile(path));
        fire(l -> l.afterDelete(path, project));
    }

    /**
     * Creates the project folder with its "&lt;projectName&gt;.project" file; then afterCreate.
     */
    public synchronized Project createProject(String projectName, UUID projectId, ProjectType projectType) {
        if (existsProject(projectName)) {
            throw new RepositoryException("Project \"" + projectName + "\" exists already in repository \"" + name + "\".");
        }
        ProjectDescription description = new ProjectDescription();
        description.setUuid(projectId);
        description.setProjectType(projectType);
        Path projectFolder = folder.resolve(projectName);
        try {
            Files.createDirectories(projectFolder);
            Marshaller marshaller = descriptionContext().createMarshaller();
            marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
            marshaller.marshal(description, projectFolder.resolve(projectName + PROJECT_FILE_EXTENSION).toFile());
        } catch (IOException | JAXBException e) {
            throw new RepositoryException("Cannot create project \"" + projectName + "\"", e);
        }
        Project project = getProject(projectName);
        fire(l -> l.afterCreate(project));
        return project;
    }

    /**
     * Announces the project as it is now on disk: projectUpdated.
     */
    public synchronized void updateProject(String projectName) {
        Project project = getProject(projectName);
        fire(l -> l.projectUpdated(project));
    }

    /**
     * Calls beforeDelete while the project can still be found, then deletes its folder.
     */
    public synchronized void deleteProject(String projectName) {
        Project project = getProject(projectName);
        fire(l -> l.beforeDelete(project));
        deleteRecursively(folder.resolve(projectName));
    }

    Optional<Project> findProject(UUID projectId) {
        for (Path projectFolder : projectFolders()) {
            try {
                if (projectId.equals(readDescription(projectFolder).getUuid())) {
                    return Optional.of(toProject(projectFolder));
                }
            } catch (RepositoryException e) {
                LOGGER.warn("Project folder {} is left out: {}", projectFolder, e.getMessage());
            }
        }
        return Optional.empty();
    }

    Path toFile(RepositoryPath path) {
        if (!name.equals(path.getRepository())) {
            throw new IllegalArgumentException(path + " is not in repository \"" + name + "\".");
        }
        Path file = folder.resolve(path.getProject());
        String projectPath = path.toProjectPathString();
        return projectPath.isEmpty() ? file : file.resolve(projectPath);
    }

    private void fire(Consumer<RepositoryListener> event) {
        registry.getListeners().forEach(event);
    }

    private List<Path> projectFolders() {
        try (Stream<Path> children = Files.list(folder)) {
            return children.filter(Files::isDirectory)
                    .filter(p -> findDescriptionFile(p).isPresent())
                    .sorted()
                    .collect(Collectors.toList());
        } catch (IOException e) {
            throw new RepositoryException("Cannot list " + folder, e);
        }
    }

    private static Optional<Path> findDescriptionFile(Path projectFolder) {
        if (!Files.isDirectory(projectFolder)) {
            return Optional.empty();
        }
        Path preferred = projectFolder.resolve(projectFolder.getFileName() + PROJECT_FILE_EXTENSION);
        if (Files.isRegularFile(preferred)) {
            return Optional.of(preferred);
        }
        try (Stream<Path> children = Files.list(projectFolder)) {
            return children.filter(Files::isRegularFile)
                    .filter(p -> p.getFileName().toString().endsWith(PROJECT_FILE_EXTENSION))
                    .sorted()
                    .findFirst();
        } catch (IOException e) {
            throw new RepositoryException("Cannot list " + projectFolder, e);
        }
    }

    private static ProjectDescription readDescription(Path projectFolder) {
        Path file = findDescriptionFile(projectFolder)
                .orElseThrow(() -> new RepositoryException("No project file in " + projectFolder));
        try {
            ProjectDescription description = descriptionContext().createUnmarshaller()
                    .unmarshal(new StreamSource(file.toFile()), ProjectDescription.class).getValue();
            if (description.getUuid() == null) {
                throw new RepositoryException(file + " gives no uuid.");
            }
            return description;
        } catch (JAXBException e) {
            throw new RepositoryException("Cannot read " + file, e);
        }
    }

    private Project toProject(Path projectFolder) {
        ProjectDescription description = readDescription(projectFolder);
        String projectName = projectFolder.getFileName().toString();
        List<RepositoryPath> files;
        try (Stream<Path> walk = Files.walk(projectFolder)) {
            files = walk.filter(p -> !p.equals(projectFolder))
                    .filter(p -> Files.isRegularFile(p) || isEmptyFolder(p))
                    .sorted()
                    .map(p -> new RepositoryPath(name, projectName, toSlashPath(projectFolder.relativize(p))))
                    .collect(Collectors.toList());
        } catch (IOException e) {
            throw new RepositoryException("Cannot list " + projectFolder, e);
        }
        return new Project(description.getUuid(), projectName, name, description.getProjectType(), description.isLibrary(),
                new ProjectProperties(description.getProperties()), files);
    }

    private static boolean isEmptyFolder(Path path) {
        if (!Files.isDirectory(path)) {
            return false;
        }
        try (Stream<Path> children = Files.list(path)) {
            return !children.findAny().isPresent();
        } catch (IOException e) {
            throw new RepositoryException("Cannot list " + path, e);
        }
    }

    private static String toSlashPath(Path relative) {
        List<String> names = new ArrayList<>();
        relative.forEach(p -> names.add(p.toString()));
        return String.join("/", names);
    }

    private static void store(Path file, InputStream content) {
        try {
            Files.createDirectories(file.getParent());
            Files.copy(content, file, StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            throw new RepositoryException("Cannot write " + file, e);
        }
    }

    private static void deleteRecursively(Path path) {
        if (!Files.exists(path)) {
            return;
        }
        try (Stream<Path> walk = Files.walk(path)) {
            for (Path p : walk.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) {
                Files.delete(p);
            }
        } catch (IOException e) {
            throw new RepositoryException("Cannot delete " + path, e);
        }
    }

    private static void close(InputStream stream) {
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException e) {
                LOGGER.debug(e.getMessage(), e);
            }
        }
    }

    private static synchronized JAXBContext descriptionContext() throws JAXBException {
        if (descriptionContext == null) {
            descriptionContext = JAXBContext.newInstance(ProjectDescription.class);
        }
        return descriptionContext;
    }
}
