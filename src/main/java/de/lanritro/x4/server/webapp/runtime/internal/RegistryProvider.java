/*
 * Exposes the five runtime model registries, each keyed by the key type it stores, so that
 * registration code can fill them and runtime lookups can read them. WebAppRuntimeProviderImpl
 * returns the same registry instance on every call.
 */
package de.lanritro.x4.server.webapp.runtime.internal;

import de.lanritro.x4.server.webapp.runtime.model.RuntimeComponentContainer;
import de.lanritro.x4.server.webapp.runtime.model.RuntimeLoginContainer;
import de.lanritro.x4.server.webapp.runtime.model.RuntimeThemeContainer;
import de.lanritro.x4.server.webapp.runtime.model.RuntimeWebappContainer;
import de.lanritro.x4.server.webapp.runtime.model.WebAppRuntimeModel;
import de.lanritro.x4.server.webapp.runtime.registry.WebAppModelRegistry;
import de.lanritro.x4.server.webapp.runtime.registrykeys.ComponentKey;
import de.lanritro.x4.server.webapp.runtime.registrykeys.TranslationKey;
import de.lanritro.x4.server.webapp.runtime.registrykeys.WebAppKey;
import de.lanritro.x4.server.webapp.translation.Translation;

public interface RegistryProvider {
  WebAppModelRegistry<WebAppKey, RuntimeWebappContainer> getWebAppRegistry();

  WebAppModelRegistry<WebAppKey, RuntimeThemeContainer> getThemeRegistry();

  WebAppModelRegistry<WebAppKey, RuntimeLoginContainer> getLoginRegistry();

  /**
   * Translations are keyed per app and language rather than per app, so one app can hold several.
   */
  WebAppModelRegistry<TranslationKey, WebAppRuntimeModel<Translation>> getTranslationRegistry();

  WebAppModelRegistry<ComponentKey, RuntimeComponentContainer> getComponentRegistry();
}
