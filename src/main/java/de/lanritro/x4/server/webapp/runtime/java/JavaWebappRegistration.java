/*
 * Registers Java-implemented web apps into the shared runtime registries and removes them again.
 * registerWebapp always creates a named key and records the app. It fills the web app, imprint,
 * data protection, theme, login, component and translation registries only when no repository
 * project exists for the app's id. Component and translation keys are remembered per app, so
 * unregisterWebapp removes exactly what was registered. The key access and the registries come
 * from RuntimeProviderFactory.INSTANCE.
 */
package de.lanritro.x4.server.webapp.runtime.java;

import com.google.common.annotations.VisibleForTesting;
import com.google.common.collect.HashMultimap;
import com.google.common.collect.Lists;
import com.google.common.collect.Multimap;

import de.lanritro.x4.core.refactoring.ModelRepository;
import de.lanritro.x4.server.project.repository.RepositoryRegistry;
import de.lanritro.x4.server.project.repository.exception.ProjectNotFoundException;
import de.lanritro.x4.server.shared.webapp.beans.Component;
import de.lanritro.x4.server.shared.webapp.beans.Login;
import de.lanritro.x4.server.shared.webapp.theming.Theme;
import de.lanritro.x4.server.webapp.runtime.RuntimeProviderFactory;
import de.lanritro.x4.server.webapp.runtime.WebAppInlineComponentExtractor;
import de.lanritro.x4.server.webapp.runtime.x4db.ComponentRegistry;
import de.lanritro.x4.server.webapp.runtime.model.RuntimeComponentContainer;
import de.lanritro.x4.server.webapp.runtime.model.RuntimeLoginContainer;
import de.lanritro.x4.server.webapp.runtime.model.RuntimeThemeContainer;
import de.lanritro.x4.server.webapp.runtime.model.RuntimeWebappContainer;
import de.lanritro.x4.server.webapp.runtime.model.WebAppRuntimeModel;
import de.lanritro.x4.server.webapp.runtime.registry.RegistryEntry;
import de.lanritro.x4.server.webapp.runtime.registrykeys.ComponentKey;
import de.lanritro.x4.server.webapp.runtime.registrykeys.TranslationKey;
import de.lanritro.x4.server.webapp.runtime.registrykeys.WebAppKey;
import de.lanritro.x4.server.webapp.translation.Translation;

import java.time.Instant;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class JavaWebappRegistration {
  /**
   * The shared instance uses the common extractor; the public constructor lets tests pass another
   * one.
   */
  public static final JavaWebappRegistration INSTANCE = new JavaWebappRegistration(WebAppInlineComponentExtractor.INSTANCE);

  /**
   * Holds the key of every app passed to registerWebapp, including apps whose registration was
   * skipped because a project exists. unregisterWebapp(UUID) searches this list, and
   * getJavaWebapps returns it.
   */
  private final List<WebAppKey> forbiddenApps = Lists.newArrayList();
  private final WebAppInlineComponentExtractor extractor;

  /**
   * HashMultimap stores each app-and-key pair once, so registering the same component key twice
   * for one app leaves a single entry.
   */
  private final Multimap<WebAppKey, ComponentKey> componentsByWebApp = HashMultimap.create();

  private final Multimap<WebAppKey, TranslationKey> translationsByWebApp = HashMultimap.create();

  @VisibleForTesting
  public JavaWebappRegistration(WebAppInlineComponentExtractor extractor) {
    this.extractor = extractor;
  }

  public void registerWebapp(JavaWebAppProvider javaWebApp) {
    // The key for the app id is reused or created and named after the WebApp path, so lookups by
    // app name use that path.
    WebAppKey webAppKey = RuntimeProviderFactory.INSTANCE.webAppKeyAccess().createWebAppKey(javaWebApp.getId(), javaWebApp.getWebApp().getPath());
    forbiddenApps.add(webAppKey);
    try {
      RepositoryRegistry.getInstance().getProject(javaWebApp.getId()); // if we find a project, the java components are not registered
    } catch (ProjectNotFoundException ignoreException) { // project is not found -> register the java components
      RuntimeWebappContainer webAppRuntimeContainer = new RuntimeWebappContainer(ModelRepository.withDefaults(javaWebApp.getWebApp()), webAppKey, Instant.now());
      RuntimeProviderFactory.INSTANCE.registryProvider().getWebAppRegistry().register(new RegistryEntry<>(
          webAppKey,
          webAppRuntimeContainer,
          null,
          extractor::unregisterReferencingComponents
      ));
      // register java components with same behaviour as path-configured webapps
      javaWebApp.getImprint().ifPresent(e -> registerSpecialComponent(ModelRepository.withDefaults(e), webAppKey));
      javaWebApp.getDataProtectionStatement().ifPresent(e -> registerSpecialComponent(ModelRepository.withDefaults(e), webAppKey));
      javaWebApp.getTheme().ifPresent(e -> registerTheme(ModelRepository.withDefaults(e), webAppKey));
      javaWebApp.getLogin().ifPresent(e -> registerLogin(ModelRepository.withDefaults(e), webAppKey));
      extractor.extractAndReplaceWithReferences(webAppRuntimeContainer.getWebAppKey(), webAppRuntimeContainer);
      for (Component component : javaWebApp.getComponents()) {
        // The component name is turned into an id, and the key is derived from the app key. The
        // component's own id is then set to the key's item identifier so that the bean and its
        // registry entry agree. Two components whose names give the same id end up under the same
        // key.
        String componentName = ComponentKey.componentNameToId(component.getName());
        ComponentKey key = webAppKey.getComponentKey(componentName);
        component.setId(key.getItemIdentifier());
        ComponentRegistry.setStaticIdsForActions(component, key);
        RuntimeProviderFactory.INSTANCE.registryProvider().getComponentRegistry().register(
            new RegistryEntry<>(
                key,
                new RuntimeComponentContainer(key, ModelRepository.withDefaults(component), Instant.now()),
                extractor::extractAndReplaceWithReferences,
                null
                // we don't unregister components, since we cannot have java components to reference something at all
            )
        );
        componentsByWebApp.put(webAppKey, key);
      }
      // Each map key is a language code such as de, which becomes the translation key that
      // WebAppRuntimeContext looks up for its language.
      for (Map.Entry<String, Translation> translation : javaWebApp.getTranslations().entrySet()) {
        TranslationKey translationsKey = webAppKey.getTranslationsKey(translation.getKey());
        RuntimeProviderFactory.INSTANCE.registryProvider().getTranslationRegistry().register(
            new RegistryEntry<>(
                translationsKey,
                new WebAppRuntimeModel<>(translation.getValue(), Instant.now())
            )
        );

        translationsByWebApp.put(webAppKey, translationsKey);
      }
    }
  }

  public void unregisterWebapp(UUID id) {
    // An id that was never registered matches nothing, and the call does nothing.
    forbiddenApps.stream().filter(e -> e.getAppIdentifier().equals(id)).findAny().ifPresent(this::unregisterWebapp);
  }

  private void unregisterWebapp(WebAppKey key) {
    // removeAll empties the app's multimap entry and returns its keys, so each recorded
    // translation and component is unregistered once per call.
    translationsByWebApp.removeAll(key).forEach(RuntimeProviderFactory.INSTANCE.registryProvider().getTranslationRegistry()::unregister);
    componentsByWebApp.removeAll(key).forEach(RuntimeProviderFactory.INSTANCE.registryProvider().getComponentRegistry()::unregister);
    RuntimeProviderFactory.INSTANCE.registryProvider().getWebAppRegistry().unregister(key);
    RuntimeProviderFactory.INSTANCE.webAppKeyAccess().removeWebAppKey(key.getAppIdentifier());
    RuntimeProviderFactory.INSTANCE.registryProvider().getThemeRegistry().unregister(key);
    RuntimeProviderFactory.INSTANCE.registryProvider().getLoginRegistry().unregister(key);
    forbiddenApps.remove(key);
  }

  private void registerSpecialComponent(Component c, WebAppKey webAppKey) {
    // The key comes from the bean's class name, so an app gets one such entry per type; for a
    // proxy, the proxied class's name is used so the key matches the plain bean's.
    String componentType = c.getClass().getCanonicalName();
    // for proxied components, the key is built from the name of the proxied class
    if (ModelRepository.INSTANCE.isProxy(c)) {
      componentType = c.getClass().getSuperclass().getCanonicalName();
    }
    ComponentKey key = webAppKey.getComponentKey(componentType);

    RuntimeProviderFactory.INSTANCE.registryProvider().getComponentRegistry().register(
        new RegistryEntry<>(
            key,
            new RuntimeComponentContainer(key, c, Instant.now())
        )
    );
    componentsByWebApp.put(webAppKey, key);
  }

  private void registerTheme(Theme theme, WebAppKey webAppKey) {
    RuntimeProviderFactory.INSTANCE.registryProvider().getThemeRegistry().register(
        new RegistryEntry<>(
            webAppKey,
            new RuntimeThemeContainer(theme, Instant.now())
        )
    );
  }

  private void registerLogin(Login login, WebAppKey webAppKey) {
    RuntimeProviderFactory.INSTANCE.registryProvider().getLoginRegistry().register(
        new RegistryEntry<>(
            webAppKey,
            new RuntimeLoginContainer(login, Instant.now())
        )
    );
  }

  /**
   * Returns the live list rather than a copy, so callers see later registrations and removals.
   */
  public List<WebAppKey> getJavaWebapps() {
    return forbiddenApps;
  }
}
