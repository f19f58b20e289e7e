/*
 * Keeps a project's theme file in the theme registry, keyed only by the project's web app key, so
 * one project has at most one theme entry. The theme is never stored as parsed. Both creation and
 * update pass it through FontFiller, which builds the RuntimeThemeContainer from the theme, the
 * web app key and the modification time.
 */
package de.lanritro.x4.server.webapp.runtime.x4db;

import de.lanritro.x4.server.project.repository.RepositoryRegistry;
import de.lanritro.x4.server.shared.project.beans.FileType;
import de.lanritro.x4.server.shared.project.beans.Project;
import de.lanritro.x4.server.shared.project.beans.RepositoryPath;
import de.lanritro.x4.server.shared.webapp.theming.Theme;
import de.lanritro.x4.server.webapp.runtime.RuntimeProviderFactory;
import de.lanritro.x4.server.webapp.runtime.internal.WebAppKeyAccess;
import de.lanritro.x4.server.webapp.runtime.model.RuntimeThemeContainer;
import de.lanritro.x4.server.webapp.runtime.registry.RegistryEntry;
import de.lanritro.x4.server.webapp.runtime.registry.RegistryEntryUpdate;
import de.lanritro.x4.server.webapp.runtime.registrykeys.WebAppKey;
import de.lanritro.x4.server.webapp.theme.fonthandling.FontFiller;

import java.time.Instant;
import java.util.Arrays;
import java.util.EnumSet;

public class ThemeRegistry extends JaxbBasedRepositoryWebAppRegistryAdapter<WebAppKey, RuntimeThemeContainer, Theme>
{
  private final WebAppKeyAccess webAppKeyAccess = RuntimeProviderFactory.INSTANCE.webAppKeyAccess();

  public ThemeRegistry(RepositoryRegistry repositoryRegistry)
  {
    super(EnumSet.of(FileType.theme), Arrays.asList(Theme.class), repositoryRegistry,
        RuntimeProviderFactory.INSTANCE.registryProvider().getThemeRegistry());

  }

  @Override
  protected RegistryEntry<WebAppKey, RuntimeThemeContainer> createRegistryEntry(Project project, RepositoryPath path, Theme model, Instant lastModified)
  {
    WebAppKey webAppKey = webAppKeyAccess.getWebAppKeyForProjectId(project.getProjectId());
    // A new FontFiller is created per call, so no font state is shared between registrations.
    return new RegistryEntry<>(webAppKey, new FontFiller().fillFonts(model, webAppKey, lastModified));
  }

  @Override
  protected RegistryEntryUpdate<WebAppKey, RuntimeThemeContainer> createRegistryEntryUpdate(Project project, RepositoryPath path, Theme model,
      Instant lastModified)
  {
    // The key is looked up even for an update, although RegistryEntryUpdate carries none, because
    // font filling needs it.
    WebAppKey webAppKey = webAppKeyAccess.getWebAppKeyForProjectId(project.getProjectId());
    return new RegistryEntryUpdate<>(new FontFiller().fillFonts(model, webAppKey, lastModified));
  }

  @Override
  protected WebAppKey convertToKey(Project project, RepositoryPath path)
  {
    return webAppKeyAccess.getWebAppKeyForProjectId(project.getProjectId());
  }
}
