/*
 * Gives JavaWebAppProvider implementations empty defaults for each optional part, so a subclass
 * needs only getWebApp and getId plus the parts it actually supplies.
 */
package de.lanritro.x4.server.webapp.runtime.java;

import de.lanritro.x4.server.shared.webapp.beans.Component;
import de.lanritro.x4.server.shared.webapp.beans.DataProtectionStatement;
import de.lanritro.x4.server.shared.webapp.beans.Imprint;
import de.lanritro.x4.server.shared.webapp.beans.Login;
import de.lanritro.x4.server.shared.webapp.beans.configuration.Configuration;
import de.lanritro.x4.server.shared.webapp.theming.Theme;
import de.lanritro.x4.server.webapp.translation.Translation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

public abstract class BaseJavaWebAppProvider implements JavaWebAppProvider {
  @Override
  public Optional<Theme> getTheme() {
    return Optional.empty();
  }

  @Override
  public Optional<Login> getLogin() {
    return Optional.empty();
  }

  @Override
  public List<Component> getComponents() {
    // A new empty list on each call, so the component loop in registerWebapp registers nothing for
    // such an app.
    return new ArrayList<>();
  }

  @Override
  public Map<String, Translation> getTranslations() {
    // With no translations registered, WebAppRuntimeContext.getTranslation falls back to the
    // built-in SystemTranslation for every language.
    return new HashMap<>();
  }

  @Override
  public Optional<DataProtectionStatement> getDataProtectionStatement() {
    return Optional.empty();
  }

  @Override
  public Optional<Imprint> getImprint() {
    return Optional.empty();
  }

  @Override
  public Optional<Configuration> getConfiguration() {
    return Optional.empty();
  }
}
