/*
 * Stand-in for the host's configuration manager: the host program is not part of this module.
 */
package de.lanritro.x4.core.api.config;

import de.lanritro.x4.core.refactoring.ModelRepository;
import de.lanritro.x4.server.exceptions.RepositoryException;
import de.lanritro.x4.server.project.repository.Repository;
import de.lanritro.x4.server.project.repository.RepositoryRegistry;
import de.lanritro.x4.server.project.repository.exception.ProjectNotFoundException;
import de.lanritro.x4.server.shared.project.beans.FileType;
import de.lanritro.x4.server.shared.project.beans.Project;
import de.lanritro.x4.server.shared.project.beans.RepositoryPath;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Optional;
import java.util.UUID;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The configurations of one type, each kept in a project's file of one {@link FileType} (the first such file
 * of the project), read and written as XML (JAXB) through the repository, so its listeners are told. Read
 * configurations are filled with their defaults.
 *
 * @param <T> the configuration type
 */
public class ConfigurationManager<T> {

    private static final Logger LOGGER = LoggerFactory.getLogger(ConfigurationManager.class);

    private final Class<T> type;
    private final FileType fileType;
    private JAXBContext context;

    ConfigurationManager(Class<T> type, FileType fileType) {
        this.type = type;
        this.fileType = fileType;
    }

    /**
     * @return the configurations of all projects that have such a file
     */
    public Collection<ConfigurationEntry<T>> getConfigurations() {
        List<ConfigurationEntry<T>> entries = new ArrayList<>();
        for (Repository repository : RepositoryRegistry.getInstance().getRepositories()) {
            for (Project project : repository.getProjects()) {
                read(project).ifPresent(entries::add);
            }
        }
        return entries;
    }

    public Optional<T> findConfiguration(UUID projectId) {
        return findConfigurationEntry(projectId).map(ConfigurationEntry::getConfiguration);
    }

    /**
     * @return empty if the project is unknown or has no such file
     */
    public Optional<ConfigurationEntry<T>> findConfigurationEntry(UUID projectId) {
        try {
            return read(RepositoryRegistry.getInstance().getProject(projectId));
        } catch (ProjectNotFoundException e) {
            return Optional.empty();
        }
    }

    /**
     * Writes the configuration (an XML root element) in place of the project's file.
     *
     * @throws ConfigurationModificationException if the project is unknown, has no such file or the file
     *             cannot be written
     */
    public void updateConfiguration(UUID projectId, T configuration) throws ConfigurationModificationException {
        try {
            Project project = RepositoryRegistry.getInstance().getProject(projectId);
            RepositoryPath path = findFile(project).orElseThrow(() -> new ConfigurationModificationException(
                    "Project " + project.getName() + " has no " + fileType + " file."));
            Marshaller marshaller = getContext().createMarshaller();
            marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            marshaller.marshal(configuration, out);
            RepositoryRegistry.getInstance().getRepository(path.getRepository())
                    .write(path, new ByteArrayInputStream(out.toByteArray()));
        } catch (ProjectNotFoundException | RepositoryException | JAXBException e) {
            throw new ConfigurationModificationException("Cannot store the configuration of project " + projectId, e);
        }
    }

    private Optional<ConfigurationEntry<T>> read(Project project) {
        Optional<RepositoryPath> file = findFile(project);
        if (!file.isPresent()) {
            return Optional.empty();
        }
        RepositoryPath path = file.get();
        Repository repository = RepositoryRegistry.getInstance().getRepository(path.getRepository());
        try (InputStream in = repository.read(path)) {
            T configuration = ModelRepository.withDefaults(ModelRepository.INSTANCE.unmarshal(in, type, null));
            return Optional.of(new ConfigurationEntry<>(project.getRepository(), project.getName(), project.getProjectId(),
                    configuration, repository.getLastModifiedTime(path).toInstant(ZoneOffset.UTC)));
        } catch (Exception e) {
            LOGGER.error("Cannot read " + path, e);
            return Optional.empty();
        }
    }

    private Optional<RepositoryPath> findFile(Project project) {
        return project.getAllFilesAndEmptyDirectories().stream()
                .filter(p -> p.getFileType() == fileType)
                .findFirst();
    }

    private synchronized JAXBContext getContext() throws JAXBException {
        if (context == null) {
            context = JAXBContext.newInstance(type);
        }
        return context;
    }
}
