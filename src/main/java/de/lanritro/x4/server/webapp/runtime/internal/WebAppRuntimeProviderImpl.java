/*
 * Holds the in-memory registries for web apps, themes, logins, translations and components, plus
 * two indexes that map app names and project ids to shared WebAppKey objects. A lookup by name or
 * project id resolves a key and wraps it with a language in a WebAppRuntimeContext. That context
 * queries the registries on each call, so it sees entries registered after it was created. The key
 * mutators update both indexes together, while callers fill the registries themselves through the
 * RegistryProvider getters.
 */
package de.lanritro.x4.server.webapp.runtime.internal;

import com.google.common.annotations.VisibleForTesting;
import com.google.common.base.Preconditions;
import com.google.common.base.Strings;

import de.lanritro.x4.core.api.config.ConfigurationEntry;
import de.lanritro.x4.core.api.config.ConfigurationManagers;
import de.lanritro.x4.core.refactoring.ModelRepository;
import de.lanritro.x4.server.shared.webapp.beans.DataProtectionStatement;
import de.lanritro.x4.server.shared.webapp.beans.Imprint;
import de.lanritro.x4.server.shared.webapp.beans.configuration.Configuration;
import de.lanritro.x4.server.shared.webapp.beans.configuration.general.General;
import de.lanritro.x4.server.webapp.exception.WebAppNotFoundException;
import de.lanritro.x4.server.webapp.runtime.WebAppRuntime;
import de.lanritro.x4.server.webapp.runtime.WebAppRuntimeProvider;
import de.lanritro.x4.server.webapp.runtime.model.RuntimeComponentContainer;
import de.lanritro.x4.server.webapp.runtime.model.RuntimeConfigurationContainer;
import de.lanritro.x4.server.webapp.runtime.model.RuntimeLoginContainer;
import de.lanritro.x4.server.webapp.runtime.model.RuntimeThemeContainer;
import de.lanritro.x4.server.webapp.runtime.model.RuntimeWebappContainer;
import de.lanritro.x4.server.webapp.runtime.model.WebAppRuntimeModel;
import de.lanritro.x4.server.webapp.runtime.registry.WebAppModelRegistry;
import de.lanritro.x4.server.webapp.runtime.registrykeys.ComponentKey;
import de.lanritro.x4.server.webapp.runtime.registrykeys.TranslationKey;
import de.lanritro.x4.server.webapp.runtime.registrykeys.WebAppKey;
import de.lanritro.x4.server.webapp.translation.SystemTranslation;
import de.lanritro.x4.server.webapp.translation.Translation;

import java.time.Instant;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

public class WebAppRuntimeProviderImpl implements WebAppRuntimeProvider, RegistryProvider, WebAppKeyAccess {
  private final WebAppModelRegistry<ComponentKey, RuntimeComponentContainer> componentRegistry = new WebAppModelRegistry<>();

  private final WebAppModelRegistry<WebAppKey, RuntimeThemeContainer> themeRegistry = new WebAppModelRegistry<>();

  private final WebAppModelRegistry<WebAppKey, RuntimeLoginContainer> loginRegistry = new WebAppModelRegistry<>();

  private final WebAppModelRegistry<TranslationKey, WebAppRuntimeModel<Translation>> translationRegistry = new WebAppModelRegistry<>();

  private final WebAppModelRegistry<WebAppKey, RuntimeWebappContainer> appRegistry = new WebAppModelRegistry<>();

  /**
   * This is the name index. ConcurrentHashMap rejects null keys and values, so any name put here
   * must be non-null.
   */
  private final Map<String, WebAppKey> webAppKeysByAppName = new ConcurrentHashMap<>();

  /**
   * This is the project index, and keys are created here; getAllWebappKeys reads from it, so a key
   * is listed as an app only once it also carries a non-empty name.
   */
  private final Map<UUID, WebAppKey> webAppKeysByProjectId = new ConcurrentHashMap<>();

  /**
   * Fixed at construction and used as the last-modified time of the built-in translation and
   * configuration.
   */
  private final Instant systemStart = Instant.now();

  @Override
  public Optional<WebAppRuntime> getWebAppRuntime(String appName, String language) {
    // Checked first because ConcurrentHashMap.get throws NullPointerException on a null key; an
    // empty name is treated as unknown even if one was put.
    if (Strings.isNullOrEmpty(appName)) {
      return Optional.empty();
    }
    return Optional.ofNullable(webAppKeysByAppName.get(appName)).map(e -> new WebAppRuntimeContext(e, language));
  }

  @Override
  public Optional<WebAppRuntime> getWebAppRuntime(UUID projectId, String language) {
    return Optional.ofNullable(webAppKeysByProjectId.get(projectId)).map(e -> new WebAppRuntimeContext(e, language));
  }

  @Override
  public List<WebAppKey> getAllWebappKeys() {
    // Keys created only through getWebAppKeyForProjectId, with no name set yet, are left out.
    return webAppKeysByProjectId.values().stream().filter(e -> !Strings.isNullOrEmpty(e.getAppName())).collect(Collectors.toList());
  }

  @Override
  public WebAppModelRegistry<WebAppKey, RuntimeWebappContainer> getWebAppRegistry() {
    return appRegistry;
  }


  @Override
  public WebAppModelRegistry<WebAppKey, RuntimeThemeContainer> getThemeRegistry() {
    return themeRegistry;
  }

  @Override
  public WebAppModelRegistry<TranslationKey, WebAppRuntimeModel<Translation>> getTranslationRegistry() {
    return translationRegistry;
  }

  @Override
  public WebAppModelRegistry<ComponentKey, RuntimeComponentContainer> getComponentRegistry() {
    return componentRegistry;
  }

  @Override
  public WebAppModelRegistry<WebAppKey, RuntimeLoginContainer> getLoginRegistry() {
    return loginRegistry;
  }

  @Override
  public void putKey(WebAppKey key, String appName) {
    // The project id is the by-project index key, so it must be set. The key takes the new app
    // name, and the project's former name no longer finds it.
    Preconditions.checkArgument(key.getAppIdentifier() != null, "app identifier is expected here");
    // A previous key is unlinked only when its name differs, and the two-argument remove drops the
    // name only while it still maps to that previous key. Example: P maps to k1 named a;
    // putKey(k2, b) removes a, then maps b and P to k2, replacing k1.
    WebAppKey previous = webAppKeysByProjectId.get(key.getAppIdentifier());
    if (previous != null && previous.getAppName() != null && !previous.getAppName().equals(appName)) {
      webAppKeysByAppName.remove(previous.getAppName(), previous);
    }
    key.setAppName(appName);
    webAppKeysByAppName.put(appName, key);
    webAppKeysByProjectId.put(key.getAppIdentifier(), key);
  }

  @Override
  public WebAppKey createWebAppKey(UUID projectId, String appName) {
    // Unlike putKey, this keeps the project's existing key object, creating it first if needed,
    // and changes only its name. Example: P's key is named a; createWebAppKey(P, b) removes a and
    // maps b to the same key.
    WebAppKey webAppKey = getWebAppKeyForProjectId(projectId);
    if (webAppKey.getAppName() != null && !webAppKey.getAppName().equals(appName)) {
      webAppKeysByAppName.remove(webAppKey.getAppName(), webAppKey);
    }
    webAppKey.setAppName(appName);
    webAppKeysByAppName.put(appName, webAppKey);
    return webAppKey;
  }

  @Override
  public WebAppKey getWebAppKeyForProjectId(UUID projectId) {
    // computeIfAbsent is atomic on ConcurrentHashMap, so concurrent callers for one project get
    // the same key; a key created here is not put into the name index.
    return webAppKeysByProjectId.computeIfAbsent(projectId, WebAppKey::new);
  }

  @Override
  public void removeWebAppKey(UUID projectId) {
    WebAppKey removed = webAppKeysByProjectId.remove(projectId);
    // A key without a name was never put in the name index, so there is nothing to remove there.
    // A name since taken by another project's key stays with that key.
    if (removed != null && removed.getAppName() != null) {
      webAppKeysByAppName.remove(removed.getAppName(), removed);
    }
  }

  @VisibleForTesting
  public Map<String, WebAppKey> getWebAppKeysByAppName() {
    return webAppKeysByAppName;
  }

  @VisibleForTesting
  public Map<UUID, WebAppKey> getWebAppKeysByProjectId() {
    return webAppKeysByProjectId;
  }

  private class WebAppRuntimeContext implements WebAppRuntime {
    private final WebAppKey webAppKey;
    private final String language;

    private final TranslationKey translationKey;

    public WebAppRuntimeContext(WebAppKey webAppKey, String language) {
      this.language = language;
      this.webAppKey = webAppKey;
      // The translation key is computed once here. A null language is replaced by a fixed fallback
      // string to build it, while getLanguage still returns null.
      this.translationKey = webAppKey.getTranslationsKey(Optional.ofNullable(language).orElse("x4 Localization Off"));
    }

    @Override
    public RuntimeWebappContainer getWebApp() {
      // Throws when the key exists but no web app container was registered for it, for example a
      // Java app skipped because a project with its id exists.
      return appRegistry.get(webAppKey).orElseThrow(() -> new WebAppNotFoundException(webAppKey.getAppIdentifier().toString()));
    }

    @Override
    public Optional<WebAppRuntimeModel<Imprint>> getImprint() {
      return getComponent(Imprint.class, webAppKey.getImprintKey());
    }

    @Override
    public Optional<WebAppRuntimeModel<DataProtectionStatement>> getDataProtectionStatement() {
      return getComponent(DataProtectionStatement.class, webAppKey.getDataProtectionStatementKey());
    }

    @Override
    public Optional<RuntimeThemeContainer> getTheme() {
      return themeRegistry.get(webAppKey);
    }

    @Override
    public Optional<RuntimeComponentContainer> getComponent(ComponentKey key) {
      return componentRegistry.get(key);
    }

    @Override
    public List<RuntimeComponentContainer> getAllComponents() {
      return componentRegistry.getAllOf(webAppKey.getAppIdentifier());
    }

    @Override
    public String getLanguage() {
      return language;
    }

    @Override
    public WebAppRuntimeModel<Translation> getTranslation() {
      // Without a translation registered for this app and language, the built-in SystemTranslation
      // is returned, stamped with systemStart.
      return translationRegistry.get(translationKey).orElse(new WebAppRuntimeModel<>(SystemTranslation.INSTANCE, systemStart));
    }

    @Override
    public String getWebAppName() {
      return webAppKey.getAppName();
    }

    /**
     * Returns empty both when nothing is registered under the key and when the stored model is not
     * of the requested class. For example, a DataProtectionStatement stored under the imprint key
     * gives empty from getImprint. A match is wrapped with the container's own last-modified time.
     */
    private <T> Optional<WebAppRuntimeModel<T>> getComponent(Class<T> clazz, ComponentKey key) {
      Optional<RuntimeComponentContainer> component = componentRegistry.get(key);
      if (component.isPresent()) {
        return component
            .map(WebAppRuntimeModel::getModel)
            .filter(clazz::isInstance)
            .map(clazz::cast)
            .map(e -> new WebAppRuntimeModel<>(e, component.get().getLastModified()));
      }
      return Optional.empty();
    }

    @Override
    public Optional<RuntimeConfigurationContainer> getConfiguration() {
      // One fixed app identifier gets a configuration built in code, with defaults applied through
      // ModelRepository and systemStart as its timestamp, instead of a stored entry.
      if (webAppKey.getAppIdentifier().equals(UUID.fromString("0bbd8c47-22cd-48ad-86be-b01bce51171d"))) {
        Configuration config = new Configuration();
        General general = new General();
        general.setDisplayName("X4 Task Management");
        general.setLogoUrl("classpath:logo");
        config.setGeneral(general);
        return Optional.of(new RuntimeConfigurationContainer(ModelRepository.withDefaults(config), systemStart));
      }
      // Other apps read their configuration from the configuration manager by app identifier and
      // keep the entry's last-modified time; no entry gives empty.
      Optional<ConfigurationEntry<Configuration>> configurationEntry = ConfigurationManagers.getConfigurationManager(Configuration.class).findConfigurationEntry(webAppKey.getAppIdentifier());
      if (configurationEntry.isPresent()) {
        return Optional.of(new RuntimeConfigurationContainer(configurationEntry.get().getConfiguration(), configurationEntry.get().getLastModified()));
      }
      return Optional.empty();
    }

    @Override
    public Optional<RuntimeLoginContainer> getLogin() {
      return loginRegistry.get(webAppKey);
    }
  }
}
