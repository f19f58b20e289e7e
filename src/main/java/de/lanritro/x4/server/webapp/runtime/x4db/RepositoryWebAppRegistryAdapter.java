package de.lanritro.x4.server.webapp.runtime.x4db;

import de.lanritro.x4.server.project.repository.RepositoryRegistry;
import de.lanritro.x4.server.shared.project.beans.FileType;
import de.lanritro.x4.server.shared.project.beans.Project;
import de.lanritro.x4.server.shared.project.beans.RepositoryPath;
import de.lanritro.x4.server.webapp.runtime.registry.Registry;
import de.lanritro.x4.server.webapp.runtime.registry.RegistryEntry;
import de.lanritro.x4.server.webapp.runtime.registry.RegistryEntryUpdate;
import de.lanritro.x4.server.webapp.runtime.registrykeys.RegistryKey;

import java.io.InputStream;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;

/**
 * This classes combines the functions of {@link RepositoryRegistry} and {@link Registry}.
 *
 * @param <K> The key type used by the target registry.
 * @param <M> The model type used by the target registry.
 * @param <C> The raw model that is encoded within the xml files.
 */
public abstract class RepositoryWebAppRegistryAdapter<K extends RegistryKey, M, C>
{
  protected final Set<FileType> fileTypes;
  protected final RepositoryRegistry repositoryRegistry;
  protected final Registry<K, M> registry;

  /**
   * Creates a new Adapter.
   *
   * @param fileTypes the {@link FileType}s that this adapter can process.
   * @param repositoryRegistry the {@link RepositoryRegistry} to get the xml parts from.
   * @param registry the registry to manage the parsed models.
   */
  public RepositoryWebAppRegistryAdapter(Set<FileType> fileTypes, RepositoryRegistry repositoryRegistry, Registry<K, M> registry)
  {
    this.fileTypes = fileTypes;
    this.repositoryRegistry = repositoryRegistry;
    this.registry = registry;
  }

  /**
   * Checks if the the file identified by the {@code path} is of a {@link FileType} that this adapter can process.
   *
   * @param path the path to the file.
   * @return {@code true} if is supported, and {@code false} otherwise.
   */
  public boolean isResponsibleFor(RepositoryPath path)
  {
    return fileTypes.contains(path.getFileType());
  }

  /**
   * Checks if the key for the file {@code path} is contained within the registry.
   *
   * @param path the path to the file.
   * @return {@code true} if the key is stored, and {@code false} otherwise.
   */
  public boolean contains(RepositoryPath path)
  {
    // The path must still resolve to a project. For deleted files use unregister with an explicit
    // project.
    return registry.containsKey(convertToKey(getProject(path), path));
  }

  /**
   * Parse the file at {@code path} and registers it in the target registry.
   *
   * @param path the path to the file.
   */
  public void register(RepositoryPath path)
  {
    // A parse failure throws before registry.register is called. The repository's LocalDateTime is
    // read as UTC, e.g. 10:00 becomes 10:00Z.
    registry.register(createRegistryEntry(getProject(path), path, parse(path),
        getLastModifiedTime(path).atOffset(ZoneOffset.UTC).toInstant()));
  }

  /**
   * Parses the file at {@code path} and update the entry for the key of this path.
   *
   * @param path the path to the file.
   */
  public void update(RepositoryPath path)
  {
    // The key is computed immediately, while parsing happens only when the registry invokes the
    // supplier.
    registry.update(convertToKey(getProject(path), path),
        () -> createRegistryEntryUpdate(getProject(path), path, parse(path),
          getLastModifiedTime(path).atOffset(ZoneOffset.UTC).toInstant()));
  }

  /**
   * Removes the entry for the file identified by the {@code path}.<br>
   * The project of the file has to be passed as {@code path} may not be valid anymore because of file deletion.
   *
   * @param path the path to the file.
   * @param project the project that {@code path} belongs to.
   */
  public void unregister(RepositoryPath path, Project project)
  {
    registry.unregister(convertToKey(project, path));
  }

  /**
   * Removes all entries that belong to the project with the {@code projectId}.
   *
   * @param projectId id of the project to unregister all items for.
   */
  public void unregisterAllOf(UUID projectId)
  {
    registry.unregisterAllOf(projectId);
  }

  /**
   * Updates the entry of the source with the target of the moved file.
   * 
   * @param source
   *          the source file.
   * @param target
   *          the target file.
   */
  public void move(RepositoryPath source, RepositoryPath target)
  {
    // The source key is built with the target's project, so the source is assumed to belong to
    // that project.
    Project project = getProject(target);
    K sourceKey = convertToKey(project, source);
    Optional<M> sourceModel = registry.get(sourceKey);
    // If the source is not registered, nothing happens and the target is not registered either.
    if (sourceModel.isPresent())
    {
      // Uses the current time, not the file's modification time.
      RegistryEntry<K, M> registryEntry = createRegistryEntry(project, target, parse(target), Instant.now());
      registry.move(sourceKey, registryEntry);
    }
  }

  /**
   * Creates an entry for the {@code path}.
   *
   * @param project the project that {@code path} belongs to.
   * @param path the path to the file.
   * @param model the parsed model.
   * @param lastModified the last modified time.
   * @return the generated registry entry for the key of this path.
   */
  protected abstract RegistryEntry<K, M> createRegistryEntry(Project project, RepositoryPath path, C model, Instant lastModified);

  /**
   * Creates an entry update for the {@code path}.
   *
   * @param project the project that {@code path} belongs to.
   * @param path the path to the file.
   * @param model the parsed model.
   * @param lastModified the last modified time.
   * @return the generated registry entry update for the key of this path.
   */
  protected abstract RegistryEntryUpdate<K, M> createRegistryEntryUpdate(Project project, RepositoryPath path, C model, Instant lastModified);

  /**
   * Convert the path to the registry key.
   *
   * @param project the project that {@code path} belongs to.
   * @param path the path to the file.
   * @return the generated key.
   */
  protected abstract K convertToKey(Project project, RepositoryPath path);

  /**
   * Parses the xml part that is located at the path.
   *
   * @param path the path to the file.
   * @return the parsed model form the xml file.
   */
  protected abstract C parse(RepositoryPath path);

  /**
   * Returns a Project for the path, just a convenience function.
   */
  protected Project getProject(RepositoryPath path)
  {
    return repositoryRegistry.getRepository(path.getRepository()).getProject(path.getProject());
  }

  protected InputStream read(RepositoryPath path)
  {
    return repositoryRegistry.getRepository(path.getRepository()).read(path);
  }

  protected LocalDateTime getLastModifiedTime(RepositoryPath path)
  {
    // Has no zone; callers in this class interpret it as UTC.
    return repositoryRegistry.getRepository(path.getRepository()).getLastModifiedTime(path);
  }
}
