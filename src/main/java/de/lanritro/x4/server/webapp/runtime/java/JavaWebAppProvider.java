package de.lanritro.x4.server.webapp.runtime.java;

import de.lanritro.x4.server.shared.webapp.beans.Component;
import de.lanritro.x4.server.shared.webapp.beans.DataProtectionStatement;
import de.lanritro.x4.server.shared.webapp.beans.Imprint;
import de.lanritro.x4.server.shared.webapp.beans.Login;
import de.lanritro.x4.server.shared.webapp.beans.WebApp;
import de.lanritro.x4.server.shared.webapp.beans.configuration.Configuration;
import de.lanritro.x4.server.shared.webapp.theming.Theme;
import de.lanritro.x4.server.webapp.translation.Translation;

import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;

/**
 * Represents a Java-implemented WebApp. This type of WebApp will be used in order to implement
 * server-side components. It can interact with the system as a standard java module would
 * <b>JavaWebAppProvider types need to be registered via the {@link JavaWebappRegistration#INSTANCE} in order to be found</b>
 */
public interface JavaWebAppProvider {
  /**
   * Provides the WebApp metadata to the system
   *
   * @return A WebApp to introduce itself to the system
   */
  WebApp getWebApp();

  /**
   * Declare an identifier by which this WebApp will be recognized by the system. This Id is used to identify the app in the source code and may be used to identify the app during usage by the user.
   * <p><b>Each app has to have a preset id and not randomize it upon each creation</b></p>
   *
   * @return A unique and fixed identifier of this app
   */
  UUID getId();

  /**
   * Returns every java component which will be added to the system, keep in mind, though: a java app is not allowed to share components!
   * Currently no referencing is allowed at all when using java web apps, referencing between components is not possible
   * @return a list of components which will be added to the system
   */
  List<Component> getComponents();

  /**
   * This will return a map of translation files to be registered together with the system.
   * The system only expects the translations calls (like: “de“,“en“,“fr“ … ) as key in order to identify the translation
   *
   * @return a map of translations provided by this webapp.
   */
  Map<String, Translation> getTranslations();

  /**
   * @return An optional imprint to be registered to the system
   */
  Optional<Imprint> getImprint();

  /**
   * @return An optional data protection statement to be registered to the system
   */
  Optional<DataProtectionStatement> getDataProtectionStatement();

  /**
   * @return An optional theme for the WebApp
   */
  Optional<Theme> getTheme();

  /**
   * @return An optional login page to handle login for this app
   */
  Optional<Login> getLogin();

  /**
   * @return An optional configuration for this app
   */
  Optional<Configuration> getConfiguration();
}
