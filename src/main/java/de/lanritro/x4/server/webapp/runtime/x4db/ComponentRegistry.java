/*
 * Loads the detail, list, master-detail, calendar, imprint, data protection and grid component
 * files of a project and keeps them in the runtime component registry. The inherited JAXB adapter
 * parses each file into a Component. It then calls createRegistryEntry or
 * createRegistryEntryUpdate here, which derive the key through convertToKey, stamp the model with
 * id, name and action ids, and wrap it in a RuntimeComponentContainer. Every entry and update also
 * carries the inline component extractor's callbacks, so the registry can split out inline
 * components and unregister them again.
 */
package de.lanritro.x4.server.webapp.runtime.x4db;

import de.lanritro.x4.core.refactoring.ModelRepository;
import de.lanritro.x4.server.project.repository.RepositoryRegistry;
import de.lanritro.x4.server.shared.project.beans.FileType;
import de.lanritro.x4.server.shared.project.beans.Project;
import de.lanritro.x4.server.shared.project.beans.RepositoryPath;
import de.lanritro.x4.server.shared.webapp.beans.CalendarComponent;
import de.lanritro.x4.server.shared.webapp.beans.Component;
import de.lanritro.x4.server.shared.webapp.beans.ComponentAction;
import de.lanritro.x4.server.shared.webapp.beans.ComponentReference;
import de.lanritro.x4.server.shared.webapp.beans.DataProtectionStatement;
import de.lanritro.x4.server.shared.webapp.beans.DetailComponent;
import de.lanritro.x4.server.shared.webapp.beans.Imprint;
import de.lanritro.x4.server.shared.webapp.beans.ListComponent;
import de.lanritro.x4.server.shared.webapp.beans.MasterDetailComponent;
import de.lanritro.x4.server.shared.webapp.beans.gridcomponent.GridComponent;
import de.lanritro.x4.server.webapp.exception.WebAppConfigurationException;
import de.lanritro.x4.server.webapp.modelprovider.WebAppPartsLookup;
import de.lanritro.x4.server.webapp.runtime.RuntimeProviderFactory;
import de.lanritro.x4.server.webapp.runtime.WebAppInlineComponentExtractor;
import de.lanritro.x4.server.webapp.runtime.internal.WebAppKeyAccess;
import de.lanritro.x4.server.webapp.runtime.model.RuntimeComponentContainer;
import de.lanritro.x4.server.webapp.runtime.registry.RegistryEntry;
import de.lanritro.x4.server.webapp.runtime.registry.RegistryEntryUpdate;
import de.lanritro.x4.server.webapp.runtime.registrykeys.ComponentKey;

import java.time.Instant;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.List;

public class ComponentRegistry extends JaxbBasedRepositoryWebAppRegistryAdapter<ComponentKey, RuntimeComponentContainer, Component>
{

  /**
   * Keys of every kind are derived from the project's web app key, which this accessor looks up by
   * project id.
   */
  private final WebAppKeyAccess webAppKeyAccess = RuntimeProviderFactory.INSTANCE.webAppKeyAccess();
  private final WebAppInlineComponentExtractor inlineComponentExtractor = WebAppInlineComponentExtractor.INSTANCE;

  /**
   * The abstract Component and ComponentReference are passed as unmarshalling classes along with
   * each concrete subclass.
   */
  public ComponentRegistry(RepositoryRegistry repositoryRegistry)
  {
    // I let FileType.wad here out, because it is taken care by the WadRegistry
    super(
        EnumSet.of(FileType.detail, FileType.list, FileType.masterdetail, FileType.calendar, FileType.imprint, FileType.dpr, FileType.grid),
        Arrays.asList(Component.class, ComponentReference.class, ListComponent.class, DetailComponent.class, CalendarComponent.class,
          MasterDetailComponent.class, Imprint.class, DataProtectionStatement.class, GridComponent.class),
        repositoryRegistry, RuntimeProviderFactory.INSTANCE.registryProvider().getComponentRegistry());
  }

  @Override
  protected RegistryEntry<ComponentKey, RuntimeComponentContainer> createRegistryEntry(Project project, RepositoryPath path, Component model,
      Instant lastModified)
  {
    // The model is mutated before it is wrapped. The id comes from the key and the name from the
    // project path, so both always match the file's current location rather than its XML content.
    ComponentKey key = convertToKey(project, path);
    model.setId(key.getItemIdentifier());
    model.setName(path.toProjectPathString()); // set component name
    setStaticIdsForActions(model, key);
    return new RegistryEntry<>(key, new RuntimeComponentContainer(key, model, lastModified),
        inlineComponentExtractor::extractAndReplaceWithReferences, inlineComponentExtractor::unregisterReferencingComponents);
  }

  /**
   * Stamps the model exactly like createRegistryEntry. No key is stored in the update, because the
   * base class hands the key from convertToKey to registry.update separately.
   */
  @Override
  protected RegistryEntryUpdate<ComponentKey, RuntimeComponentContainer> createRegistryEntryUpdate(Project project, RepositoryPath path, Component model,
      Instant lastModified)
  {
    ComponentKey key = convertToKey(project, path);
    model.setId(key.getItemIdentifier());
    model.setName(path.toProjectPathString()); // set component name
    setStaticIdsForActions(model, key);
    return new RegistryEntryUpdate<>(new RuntimeComponentContainer(key, model, lastModified),
        inlineComponentExtractor::extractAndReplaceWithReferences, inlineComponentExtractor::unregisterReferencingComponents);
  }

  @Override
  protected ComponentKey convertToKey(Project project, RepositoryPath path)
  {
    switch (path.getFileType())
    {
    case calendar:
    case detail:
    case masterdetail:
    case grid:
    case list:
      // Backslashes are normalised first so that either separator yields the same id. For example,
      // a project path forms\order maps to the id for forms/order.
      String componentName = path.toProjectPathString().replace('\\', '/');
      return webAppKeyAccess.getWebAppKeyForProjectId(project.getProjectId()).getComponentKey(ComponentKey.componentNameToId(componentName));
    // Imprint and data protection files get a single fixed key per web app, so a second file of
    // either type in one project maps to the same entry.
    case imprint:
      return webAppKeyAccess.getWebAppKeyForProjectId(project.getProjectId()).getImprintKey();
    case dpr:
      return webAppKeyAccess.getWebAppKeyForProjectId(project.getProjectId()).getDataProtectionStatementKey();
    // Reached by wad and every other file type outside the set passed to the constructor.
    default:
      throw new WebAppConfigurationException(path.getFileType().name() + " is not a valid component file type.");
    }
  }

  /**
   * Sets ids for componentActions which are used for refreshing. Because a componentAction has no attribute id or another unique name, we have to use index,
   * model-process and the name of modelComponent where the componentAction is defined.
   */
  public static void setStaticIdsForActions(Component model, ComponentKey key)
  {
    WebAppPartsLookup lookup = new WebAppPartsLookup();
    List<ComponentAction> componentActions = lookup.getComponentActions(model);
    // Each id concatenates the item identifier, the canonical class name of the action's model
    // type, the process, the target component name and the loop index. The index keeps otherwise
    // identical actions apart, but reordering actions in the file changes their ids.
    for (int i = 0; i < componentActions.size(); i++)
    {
      ComponentAction ca = componentActions.get(i);
      ca.setId(ComponentKey.componentNameToId(
          key.getItemIdentifier() + ModelRepository.INSTANCE.getTypeOfModel(ca).getCanonicalName() + ca.getProcess() + ca.getComponentName() + i));
    }
  }

}
