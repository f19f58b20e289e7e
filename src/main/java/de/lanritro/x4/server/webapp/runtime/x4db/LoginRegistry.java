/*
 * Keeps a project's login file in the login registry. The JAXB base class parses it with Login as
 * the only model class, and this class supplies the key and wraps the model with its modification
 * time. The key depends only on the project's web app key, so all login files of one project share
 * a single entry.
 */
package de.lanritro.x4.server.webapp.runtime.x4db;

import de.lanritro.x4.server.project.repository.RepositoryRegistry;
import de.lanritro.x4.server.shared.project.beans.FileType;
import de.lanritro.x4.server.shared.project.beans.Project;
import de.lanritro.x4.server.shared.project.beans.RepositoryPath;
import de.lanritro.x4.server.shared.webapp.beans.Login;
import de.lanritro.x4.server.webapp.runtime.RuntimeProviderFactory;
import de.lanritro.x4.server.webapp.runtime.internal.WebAppKeyAccess;
import de.lanritro.x4.server.webapp.runtime.model.RuntimeLoginContainer;
import de.lanritro.x4.server.webapp.runtime.registry.RegistryEntry;
import de.lanritro.x4.server.webapp.runtime.registry.RegistryEntryUpdate;
import de.lanritro.x4.server.webapp.runtime.registrykeys.WebAppKey;

import java.time.Instant;
import java.util.Arrays;
import java.util.EnumSet;

public class LoginRegistry extends JaxbBasedRepositoryWebAppRegistryAdapter<WebAppKey, RuntimeLoginContainer, Login>
{
  private final WebAppKeyAccess webAppKeyAccess = RuntimeProviderFactory.INSTANCE.webAppKeyAccess();

  public LoginRegistry(RepositoryRegistry repositoryRegistry)
  {
    super(EnumSet.of(FileType.login), Arrays.asList(Login.class), repositoryRegistry,
        RuntimeProviderFactory.INSTANCE.registryProvider().getLoginRegistry());

  }

  @Override
  protected RegistryEntry<WebAppKey, RuntimeLoginContainer> createRegistryEntry(Project project, RepositoryPath path, Login model, Instant lastModified)
  {
    WebAppKey webAppKey = webAppKeyAccess.getWebAppKeyForProjectId(project.getProjectId());
    // Unlike components, no extractor callbacks are attached, because a login model carries no
    // inline parts to split out.
    return new RegistryEntry<>(webAppKey, new RuntimeLoginContainer(model, lastModified));
  }

  @Override
  protected RegistryEntryUpdate<WebAppKey, RuntimeLoginContainer> createRegistryEntryUpdate(Project project, RepositoryPath path, Login model,
      Instant lastModified)
  {
    // The key is not needed here, since the base class passes it to registry.update itself.
    return new RegistryEntryUpdate<>(new RuntimeLoginContainer(model, lastModified));
  }

  @Override
  protected WebAppKey convertToKey(Project project, RepositoryPath path)
  {
    return webAppKeyAccess.getWebAppKeyForProjectId(project.getProjectId());
  }
}
