/*
 * Read access to one web app's runtime state: its web app container, the language in use with its
 * translation, and optional imprint, data protection statement, theme, configuration and login
 * models. Components can be fetched one at a time by ComponentKey, returned as an Optional, or all
 * at once as a list, together with the web app's name.
 */
package de.lanritro.x4.server.webapp.runtime;

import de.lanritro.x4.server.shared.webapp.beans.DataProtectionStatement;
import de.lanritro.x4.server.shared.webapp.beans.Imprint;
import de.lanritro.x4.server.webapp.runtime.model.RuntimeComponentContainer;
import de.lanritro.x4.server.webapp.runtime.model.RuntimeConfigurationContainer;
import de.lanritro.x4.server.webapp.runtime.model.RuntimeLoginContainer;
import de.lanritro.x4.server.webapp.runtime.model.RuntimeThemeContainer;
import de.lanritro.x4.server.webapp.runtime.model.RuntimeWebappContainer;
import de.lanritro.x4.server.webapp.runtime.model.WebAppRuntimeModel;
import de.lanritro.x4.server.webapp.runtime.registrykeys.ComponentKey;
import de.lanritro.x4.server.webapp.translation.Translation;

import java.util.List;
import java.util.Optional;

public interface WebAppRuntime {
	RuntimeWebappContainer getWebApp();
	Optional<WebAppRuntimeModel<Imprint>> getImprint();
	Optional<WebAppRuntimeModel<DataProtectionStatement>> getDataProtectionStatement();
	Optional<RuntimeThemeContainer> getTheme();
	String getLanguage();
	WebAppRuntimeModel<Translation> getTranslation();
	Optional<RuntimeComponentContainer> getComponent(ComponentKey key);
	List<RuntimeComponentContainer> getAllComponents();
	String getWebAppName();
	Optional<RuntimeConfigurationContainer> getConfiguration();
	Optional<RuntimeLoginContainer> getLogin();
}
