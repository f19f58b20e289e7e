/*
 * Serves the client-side models of one web app runtime: each load method reads one piece of the
 * runtime's model and converts it into the matching client bean. The conversion is always done by
 * a ModelMapper that mapper() builds afresh on each call from the runtime and three operators, for
 * component paths, translations and bindings. Lookups that can miss either return Optional or
 * throw a not-found exception. The single shared INSTANCE holds no state besides the user lookup.
 */
package de.lanritro.x4.server.webapp;

import de.lanritro.x4.auth.api.AuthenticatedUser;
import de.lanritro.x4.auth.api.AuthenticatedUserLookup;
import de.lanritro.x4.core.refactoring.ModelRepository;
import de.lanritro.x4.server.project.repository.RepositoryRegistry;
import de.lanritro.x4.server.shared.project.beans.RepositoryPath;
import de.lanritro.x4.server.shared.webapp.beans.configuration.Configuration;
import de.lanritro.x4.server.webapp.beans.ComponentClient;
import de.lanritro.x4.server.webapp.beans.ConfigurationClient;
import de.lanritro.x4.server.webapp.beans.DataProtectionStatementClient;
import de.lanritro.x4.server.webapp.beans.ImprintClient;
import de.lanritro.x4.server.webapp.beans.LoginClient;
import de.lanritro.x4.server.webapp.beans.MessagesClient;
import de.lanritro.x4.server.webapp.beans.ModuleClient;
import de.lanritro.x4.server.webapp.beans.ThemeClient;
import de.lanritro.x4.server.webapp.beans.TranslationClient;
import de.lanritro.x4.server.webapp.beans.WebAppClient;
import de.lanritro.x4.server.webapp.exception.ComponentNotFoundException;
import de.lanritro.x4.server.webapp.exception.WebAppNotFoundException;
import de.lanritro.x4.server.webapp.mapper.MappingOperator;
import de.lanritro.x4.server.webapp.mapper.ModelMapper;
import de.lanritro.x4.server.webapp.mapper.operators.BindingOperator;
import de.lanritro.x4.server.webapp.mapper.operators.ComponentPathOperator;
import de.lanritro.x4.server.webapp.mapper.operators.TranslationOperator;
import de.lanritro.x4.server.webapp.runtime.WebAppRuntime;
import de.lanritro.x4.server.webapp.runtime.model.RuntimeComponentContainer;
import de.lanritro.x4.server.webapp.runtime.model.WebAppRuntimeModel;

import java.util.Collections;
import java.util.List;
import java.util.Optional;

/**
 * Builds the client models of a web app's runtime through the {@link ModelMapper}.
 */
public final class WebAppConfigController {

    public static final WebAppConfigController INSTANCE = new WebAppConfigController();

    private final AuthenticatedUserLookup authenticatedUserLookup = new AuthenticatedUserLookup();

    private WebAppConfigController() {
    }

    public WebAppClient loadWebApp(WebAppRuntime webAppRuntime) {
        return mapper(webAppRuntime).fromWad();
    }

    /**
     * The modules the current user may see; without a user, only the modules open to everyone.
     */
    public List<ModuleClient> loadModules(WebAppRuntime webAppRuntime) {
        // Takes the roles of the logged-in user; with nobody logged in, an empty role list is
        // passed, so the filter treats the caller as a user without roles.
        List<String> roles = authenticatedUserLookup.getAutheticatedUser()
                .map(AuthenticatedUser::getAssociatedRoles)
                .orElse(Collections.emptyList());
        // The mapper's filter decides which modules each set of roles may see.
        return mapper(webAppRuntime).webAppModulesFiltered(roles);
    }

    public ModuleClient loadModule(WebAppRuntime webAppRuntime, String modulePath) {
        // Paths are compared exactly, and modulePath must not be null because it is the receiver
        // of equals. If several modules share a path, the first one wins.
        return webAppRuntime.getWebApp().getModel().getModules().stream()
                .filter(module -> modulePath.equals(module.getPath()))
                .findFirst()
                .map(mapper(webAppRuntime)::fromWad)
                .orElseThrow(() -> new WebAppNotFoundException(webAppRuntime.getWebAppName(), modulePath));
    }

    public ComponentClient loadComponent(WebAppRuntime webAppRuntime, String componentId) {
        // The id is turned into a component key through the app's web app key and looked up in
        // this runtime; an unknown key throws ComponentNotFoundException carrying the given id.
        return webAppRuntime.getComponent(webAppRuntime.getWebApp().getWebAppKey().getComponentKey(componentId))
                .map(RuntimeComponentContainer::getModel)
                .map(mapper(webAppRuntime)::fromWad)
                .orElseThrow(() -> new ComponentNotFoundException(componentId));
    }

    public TranslationClient loadAvailableLanguages(WebAppRuntime webAppRuntime) {
        return mapper(webAppRuntime).languagesFromWebApp();
    }

    public Optional<ImprintClient> loadImprint(WebAppRuntime webAppRuntime) {
        return mapper(webAppRuntime).imprintFromWebApp();
    }

    public Optional<DataProtectionStatementClient> loadDPR(WebAppRuntime webAppRuntime) {
        return mapper(webAppRuntime).dprFromWebApp();
    }

    public Optional<ThemeClient> loadTheme(WebAppRuntime webAppRuntime) {
        // The mapper is built even when the runtime has no theme; in that case the result is
        // empty.
        ModelMapper mapper = mapper(webAppRuntime);
        return webAppRuntime.getTheme().map(WebAppRuntimeModel::getModel).map(theme -> {
            ThemeClient themeClient = new ThemeClient();
            mapper.migrateObject(theme, themeClient);
            return themeClient;
        });
    }

    public MessagesClient loadMessages(WebAppRuntime webAppRuntime) {
        return mapper(webAppRuntime).messagesFromWebApp();
    }

    public LoginClient loadLogin(WebAppRuntime webAppRuntime) {
        return mapper(webAppRuntime).loginFromWebApp();
    }

    /**
     * Without a configuration of its own, the app gets the default configuration.
     */
    public ConfigurationClient loadConfiguration(WebAppRuntime webAppRuntime) {
        // A stored configuration is used as is; otherwise ModelRepository supplies a new one with
        // defaults, so the client always receives a configuration object.
        Configuration configuration = webAppRuntime.getConfiguration()
                .map(WebAppRuntimeModel::getModel)
                .orElseGet(() -> ModelRepository.withDefaults(new Configuration()));
        ConfigurationClient configurationClient = new ConfigurationClient();
        mapper(webAppRuntime).migrateObject(configuration, configurationClient);
        return configurationClient;
    }

    /**
     * The path of the app's project in the repository; empty for web apps written in Java.
     */
    public Optional<RepositoryPath> getAppProjectPath(WebAppRuntime webAppRuntime) {
        return RepositoryRegistry.getInstance().getRepositoryPath(webAppRuntime.getWebApp().getWebAppKey().getAppIdentifier());
    }

    /**
     * Each new mapper takes the translation model the runtime holds at that moment; nothing is
     * cached between calls.
     */
    private ModelMapper mapper(WebAppRuntime webAppRuntime) {
        // List.of gives a fixed list, so no operator can be added to it later.
        List<MappingOperator<?, ?, ?>> operators = List.of(
                new ComponentPathOperator(),
                new TranslationOperator(webAppRuntime.getTranslation().getModel()),
                new BindingOperator());
        return new ModelMapper(operators, webAppRuntime);
    }
}
