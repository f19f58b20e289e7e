/*
 * Keeps translation files in the translation registry. It skips the JAXB base class and parses
 * each file by handing the raw repository stream to TranslationFileBased. Each file gets its own
 * key below the project's web app key, built from the file's base name, so translations are told
 * apart by file name alone.
 */
package de.lanritro.x4.server.webapp.runtime.x4db;

import com.google.common.io.Files;

import de.lanritro.x4.server.project.repository.RepositoryRegistry;
import de.lanritro.x4.server.shared.project.beans.FileType;
import de.lanritro.x4.server.shared.project.beans.Project;
import de.lanritro.x4.server.shared.project.beans.RepositoryPath;
import de.lanritro.x4.server.webapp.runtime.RuntimeProviderFactory;
import de.lanritro.x4.server.webapp.runtime.internal.WebAppKeyAccess;
import de.lanritro.x4.server.webapp.runtime.model.WebAppRuntimeModel;
import de.lanritro.x4.server.webapp.runtime.registry.RegistryEntry;
import de.lanritro.x4.server.webapp.runtime.registry.RegistryEntryUpdate;
import de.lanritro.x4.server.webapp.runtime.registrykeys.TranslationKey;
import de.lanritro.x4.server.webapp.translation.Translation;
import de.lanritro.x4.server.webapp.translation.TranslationFileBased;

import java.time.Instant;
import java.util.EnumSet;

public class TranslationRegistry extends RepositoryWebAppRegistryAdapter<TranslationKey, WebAppRuntimeModel<Translation>, Translation>
{
  private final WebAppKeyAccess webAppKeyAccess = RuntimeProviderFactory.INSTANCE.webAppKeyAccess();

  public TranslationRegistry(RepositoryRegistry repositoryRegistry)
  {
    super(EnumSet.of(FileType.translation), repositoryRegistry, RuntimeProviderFactory.INSTANCE.registryProvider().getTranslationRegistry());
  }

  @Override
  protected RegistryEntry<TranslationKey, WebAppRuntimeModel<Translation>> createRegistryEntry(Project project, RepositoryPath path, Translation model,
      Instant lastModified)
  {
    // The entry wraps the result of parse(path) with the modification time supplied by the base
    // class.
    return new RegistryEntry<>(convertToKey(project, path), new WebAppRuntimeModel<Translation>(parse(path), lastModified));
  }

  @Override
  protected RegistryEntryUpdate<TranslationKey, WebAppRuntimeModel<Translation>> createRegistryEntryUpdate(Project project, RepositoryPath path,
      Translation model, Instant lastModified)
  {
    // The update, like the entry, is built from the result of parse(path).
    return new RegistryEntryUpdate<>(new WebAppRuntimeModel<Translation>(parse(path), lastModified));
  }

  @Override
  protected TranslationKey convertToKey(Project project, RepositoryPath path)
  {
    // Guava's getNameWithoutExtension drops both the folder and the extension. For example, a path
    // ending in lang/de.txt gives the key for de, so same-named files in different folders
    // collide.
    return webAppKeyAccess.getWebAppKeyForProjectId(project.getProjectId()).getTranslationsKey(Files.getNameWithoutExtension(path.toProjectPathString()));
  }

  @Override
  protected Translation parse(RepositoryPath path)
  {
    return new TranslationFileBased(read(path));
  }
}
