package de.lanritro.x4.server.webapp.runtime.x4db;

import de.lanritro.x4.core.refactoring.ModelRepository;
import de.lanritro.x4.server.project.repository.RepositoryRegistry;
import de.lanritro.x4.server.shared.exception.webapp.WebAppParseException;
import de.lanritro.x4.server.shared.project.beans.FileType;
import de.lanritro.x4.server.shared.project.beans.RepositoryPath;
import de.lanritro.x4.server.shared.xml.schema.XsdSchemaRegistry;
import de.lanritro.x4.server.webapp.runtime.registry.Registry;
import de.lanritro.x4.server.webapp.runtime.registrykeys.RegistryKey;

import java.util.Collections;
import java.util.List;
import java.util.Set;

import javax.xml.bind.JAXBException;
import javax.xml.validation.Schema;

/**
 * Base class for all {@link RepositoryWebAppRegistryAdapter}s that load their repository xml files by xml marshalling and verify xsd schema.
 *
 * @param <K>
 *          the key type used by the registry.
 * @param <M>
 *          the type for the registry model.
 * @param <C>
 *          the raw model defined by the XML schema.
 */
public abstract class JaxbBasedRepositoryWebAppRegistryAdapter<K extends RegistryKey, M, C> extends RepositoryWebAppRegistryAdapter<K, M, C>
{

  private final XsdSchemaRegistry schemaRegistry = XsdSchemaRegistry.INSTANCE;

  private final List<Class<?>> modelClasses;

  /**
   * Creates a new adapter.
   *
   * @param fileTypes
   *          the {@link FileType}s that this adapter can process.
   * @param modelClasses
   *          the java model to unmarshal the xml parts into.
   * @param repositoryRegistry
   *          the registry to get the data from.
   * @param registry
   *          the registry that the parsed objects should be registered in.
   */
  protected JaxbBasedRepositoryWebAppRegistryAdapter(Set<FileType> fileTypes, List<Class<? extends C>> modelClasses, RepositoryRegistry repositoryRegistry,
      Registry<K, M> registry)
  {
    super(fileTypes, repositoryRegistry, registry);
    // Wraps rather than copies the list, so later changes to the caller's list show through this
    // view.
    this.modelClasses = Collections.unmodifiableList(modelClasses);

  }

  @Override
  protected C parse(RepositoryPath path)
  {
    try
    {
      // Unmarshals against all candidate classes and the schema for the path's file type. The cast
      // to C is unchecked at runtime, so a mismatched root type only fails where the result is
      // used.
      return (C) ModelRepository.withDefaults(ModelRepository.INSTANCE.unmarshal(read(path), modelClasses, getSchema(path)));
    }
    catch (JAXBException e)
    {
      // Callers see WebAppParseException instead of JAXBException.
      throw new WebAppParseException(e);
    }
  }

  private Schema getSchema(RepositoryPath path)
  {
    // The schema is chosen by file type, not by model class.
    return schemaRegistry.getSchema(path.getFileType());
  }
}
