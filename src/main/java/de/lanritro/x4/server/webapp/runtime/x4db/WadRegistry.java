/*
 * Keeps a project's web app definition in the web app registry and keeps the project's web app key
 * in WebAppKeyAccess in step with it. Registration creates that key from the project id and the
 * path declared in the model. convertToKey here, and in the other adapters, only looks it up by
 * project id. Removing the entry also removes the key, and an update drops the old key before
 * creating a new one, so a changed path yields a new key.
 */
package de.lanritro.x4.server.webapp.runtime.x4db;

import com.google.common.annotations.VisibleForTesting;

import de.lanritro.x4.server.project.repository.RepositoryRegistry;
import de.lanritro.x4.server.shared.project.beans.FileType;
import de.lanritro.x4.server.shared.project.beans.Project;
import de.lanritro.x4.server.shared.project.beans.RepositoryPath;
import de.lanritro.x4.server.shared.webapp.beans.WebApp;
import de.lanritro.x4.server.webapp.runtime.RuntimeProviderFactory;
import de.lanritro.x4.server.webapp.runtime.WebAppInlineComponentExtractor;
import de.lanritro.x4.server.webapp.runtime.internal.WebAppKeyAccess;
import de.lanritro.x4.server.webapp.runtime.model.RuntimeWebappContainer;
import de.lanritro.x4.server.webapp.runtime.registry.RegistryEntry;
import de.lanritro.x4.server.webapp.runtime.registry.RegistryEntryUpdate;
import de.lanritro.x4.server.webapp.runtime.registrykeys.WebAppKey;

import java.time.Instant;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.UUID;

public class WadRegistry extends JaxbBasedRepositoryWebAppRegistryAdapter<WebAppKey, RuntimeWebappContainer, WebApp>
{
  private final WebAppKeyAccess webAppKeyAccess = RuntimeProviderFactory.INSTANCE.webAppKeyAccess();

  /**
   * Not final so tests can swap it. The method references below bind the instance current at
   * creation time, so a swap affects only later entries.
   */
  private WebAppInlineComponentExtractor inlineComponentExtractor = WebAppInlineComponentExtractor.INSTANCE;

  public WadRegistry(RepositoryRegistry repositoryRegistry)
  {
    super(EnumSet.of(FileType.wad), Arrays.asList(WebApp.class), repositoryRegistry,
        RuntimeProviderFactory.INSTANCE.registryProvider().getWebAppRegistry());
  }

  @Override
  protected RegistryEntry<WebAppKey, RuntimeWebappContainer> createRegistryEntry(Project project, RepositoryPath path, WebApp model, Instant lastModified)
  {
    // Unlike convertToKey, this creates the key from the model's declared path instead of looking
    // up an existing one.
    WebAppKey webAppKey = webAppKeyAccess.createWebAppKey(project.getProjectId(), model.getPath());
    RuntimeWebappContainer runtimeWebappContainer = new RuntimeWebappContainer(model, webAppKey, lastModified);
    return new RegistryEntry<>(webAppKey, runtimeWebappContainer, inlineComponentExtractor::extractAndReplaceWithReferences,
        inlineComponentExtractor::unregisterReferencingComponents);
  }

  @Override
  protected RegistryEntryUpdate<WebAppKey, RuntimeWebappContainer> createRegistryEntryUpdate(Project project, RepositoryPath path, WebApp model,
      Instant lastModified)
  {
    // The base update has already looked up the old key through convertToKey before this supplier
    // runs. Dropping that key here lets createWebAppKey build a new one from a possibly changed
    // path.
    cleanupState(project.getProjectId());
    WebAppKey webAppKey = webAppKeyAccess.createWebAppKey(project.getProjectId(), model.getPath());
    RuntimeWebappContainer runtimeWebappContainer = new RuntimeWebappContainer(model, webAppKey, lastModified);
    return new RegistryEntryUpdate<>(runtimeWebappContainer, inlineComponentExtractor::extractAndReplaceWithReferences,
        inlineComponentExtractor::unregisterReferencingComponents);
  }

  @Override
  protected WebAppKey convertToKey(Project project, RepositoryPath path)
  {
    return webAppKeyAccess.getWebAppKeyForProjectId(project.getProjectId());
  }

  @Override
  public void unregister(RepositoryPath path, Project project)
  {
    // The entry is removed first, because super.unregister finds its key through convertToKey.
    // That lookup by project id needs the key still present in WebAppKeyAccess.
    super.unregister(path, project);
    cleanupState(project.getProjectId());
  }

  @Override
  public void unregisterAllOf(UUID projectId)
  {
    // Same order as unregister: entries go first, then the project's web app key.
    super.unregisterAllOf(projectId);
    cleanupState(projectId);
  }

  private void cleanupState(UUID projectId)
  {
    RuntimeProviderFactory.INSTANCE.webAppKeyAccess().removeWebAppKey(projectId);
  }

  @VisibleForTesting
  public void setInlineComponentExtractor(WebAppInlineComponentExtractor inlineComponentExtractor)
  {
    this.inlineComponentExtractor = inlineComponentExtractor;
  }
}
