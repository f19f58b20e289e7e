/*
 * Starts the web app runtime when the server starts: it parses the CSS, registers every Java web
 * app provider found on the class path, and feeds each file of each web app project to the five
 * repository registry adapters. Afterwards it listens to the repository. File changes go to a
 * change listener built on the same adapters, a deleted project is removed from all adapters by
 * its web app key, and a created or updated web app project is registered when no runtime exists
 * for it yet. All adapters live as long as this listener and share one repository registry.
 */
package de.lanritro.x4.server.webapp.runtime;

import de.lanritro.x4.server.bootstrap.BootstrapListenerAdapter;
import de.lanritro.x4.server.project.repository.InternalProjectExplorer;
import de.lanritro.x4.server.project.repository.Projects;
import de.lanritro.x4.server.project.repository.RepositoryListenerAdapter;
import de.lanritro.x4.server.project.repository.RepositoryRegistry;
import de.lanritro.x4.server.shared.project.beans.Project;
import de.lanritro.x4.server.shared.project.beans.ProjectType;
import de.lanritro.x4.server.shared.project.beans.RepositoryPath;
import de.lanritro.x4.server.webapp.runtime.java.JavaWebAppProvider;
import de.lanritro.x4.server.webapp.runtime.java.JavaWebappRegistration;
import de.lanritro.x4.server.webapp.runtime.registrykeys.WebAppKey;
import de.lanritro.x4.server.webapp.runtime.x4db.ComponentRegistry;
import de.lanritro.x4.server.webapp.runtime.x4db.LoginRegistry;
import de.lanritro.x4.server.webapp.runtime.x4db.RepositoryWebAppRegistryAdapter;
import de.lanritro.x4.server.webapp.runtime.x4db.ThemeRegistry;
import de.lanritro.x4.server.webapp.runtime.x4db.TranslationRegistry;
import de.lanritro.x4.server.webapp.runtime.x4db.WadRegistry;
import de.lanritro.x4.server.webapp.runtime.x4db.WebAppFileChangeListener;
import de.lanritro.x4.server.webapp.theme.CssRepository;
import de.lanritro.x4.shared.classscanner.ClassPathScan;
import de.lanritro.x4.shared.classscanner.ClassPathScanRequest;

import io.github.classgraph.ClassInfo;

import java.util.Arrays;
import java.util.EnumSet;
import java.util.List;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WebAppBootstrapListener extends BootstrapListenerAdapter {

    private static final Logger LOGGER = LoggerFactory.getLogger(WebAppBootstrapListener.class);

    // all registry adapter instances, as long as this service runs
    private final RepositoryRegistry repositoryRegistry = RepositoryRegistry.getInstance();
    private final WadRegistry appRegistryAdapter = new WadRegistry(repositoryRegistry);
    private final TranslationRegistry translationRegistryAdapter = new TranslationRegistry(repositoryRegistry);
    private final ThemeRegistry themeRegistryAdapter = new ThemeRegistry(repositoryRegistry);
    private final LoginRegistry loginRegistryAdapter = new LoginRegistry(repositoryRegistry);
    private final ComponentRegistry componentRegistryAdapter = new ComponentRegistry(repositoryRegistry);
    /**
     * The list order (component, theme, translation, app, login) is the order in which register
     * and unregister visit the adapters.
     */
    private final List<RepositoryWebAppRegistryAdapter<?,?,?>> registryAdapters = Arrays.asList(componentRegistryAdapter,themeRegistryAdapter,
            translationRegistryAdapter, appRegistryAdapter, loginRegistryAdapter);

    /**
     * Gets the same adapter instances as the list, so file changes and project events update the
     * same registries.
     */
    private final WebAppFileChangeListener changeListener = new WebAppFileChangeListener(registryAdapters.toArray(new RepositoryWebAppRegistryAdapter<?,?,?>[0]));


    @Override
    public void serverStarted() {
        // Runs first, before any web app is registered.
        CssRepository.INSTANCE.parseCss();

        registerJavaWebApps();
        registerWebAppProjects();

        // The listeners are added only after the startup registration has run.
        repositoryRegistry.addListener(changeListener);

        repositoryRegistry.addListener(new RepositoryListenerAdapter() {
            @Override
            public void beforeDelete(Project project) {

                // The key is looked up by project id before the project is gone, then removed from
                // every adapter.
                WebAppKey webAppKeyToUnregister = RuntimeProviderFactory.INSTANCE.webAppKeyAccess().getWebAppKeyForProjectId(project.getProjectId());
                unregisterWebApp(webAppKeyToUnregister);
            }

            @Override
            public void afterCreate(Project project) {
                // A created project goes through the same check as an updated one.
                projectUpdated(project);
            }

            @Override
            public void projectUpdated(Project project) {
                // Only WEBAPP projects count. A project is registered only when no runtime exists
                // yet for its id under the "x4 Localization Off" language, so an update to an
                // already running web app registers nothing here.
                if (project.getProjectType() == ProjectType.WEBAPP) {
                    if (!RuntimeProviderFactory.INSTANCE.webAppRuntimeProvider().getWebAppRuntime(project.getProjectId(), "x4 Localization Off").isPresent()) {
                        registerWebAppProject(project);
                    }
                }
            }
        });
    }

    private void registerJavaWebApps() {
        // try-with-resources closes the scan request once all providers are handled.
        try (ClassPathScanRequest request = ClassPathScan.INSTANCE.doClassPathScan()) {
            for (ClassInfo classInfo : request.getScanResult().getClassesImplementing(JavaWebAppProvider.class.getCanonicalName())) {
                // Abstract classes are skipped, and so are classes whose declared constructor info
                // is empty.
                if (!classInfo.isAbstract() && !classInfo.getDeclaredConstructorInfo().isEmpty()) {
                    Class<?> clazz = classInfo.loadClass();
                    try {
                        // newInstance calls the no-argument constructor.
                        JavaWebappRegistration.INSTANCE.registerWebapp(((JavaWebAppProvider) clazz.newInstance()));
                    } catch (InstantiationException | IllegalAccessException e) {
                        // a provider that cannot be created is skipped, the others are still registered
                        LOGGER.error(e.getMessage(), e);
                    }
                }
            }
        }
    }


    private void registerWebAppProjects() {
        getWebAppProjects().forEach(p -> registerWebAppProject(p.getProject()));
    }

    private void registerWebAppProject(Project project) {
        registryAdapters.forEach(registryAdapter -> register(project, registryAdapter));
    }

    private void unregisterWebApp(WebAppKey webAppKey) {
        registryAdapters.forEach(registryAdapter -> unregister(webAppKey, registryAdapter));
    }

    /**
     * Collects the project's files and empty directories that this adapter claims through
     * isResponsibleFor, then registers them one at a time.
     */
    private void register(Project project, RepositoryWebAppRegistryAdapter<?,?,?> registerAdapter) {
        List<RepositoryPath> toBeRegistered = project.getAllFilesAndEmptyDirectories().stream()
                .filter(registerAdapter::isResponsibleFor)
                .collect(Collectors.toList());

        for (RepositoryPath registerMe : toBeRegistered) {
            try {
                registerAdapter.register(registerMe);
            } catch(Exception e) {
                // Errors in the x4 Project should not prevent other Web-Apps from working
                LOGGER.error("repository path " + registerMe + " ",e);
            }
        }
    }

    private void unregister(WebAppKey webAppKey, RepositoryWebAppRegistryAdapter<?,?,?> registerAdapter) {
        // Drops everything this adapter holds for the app identifier, whichever paths it came
        // from.
        registerAdapter.unregisterAllOf(webAppKey.getAppIdentifier());
    }

    private List<InternalProjectExplorer> getWebAppProjects() {
        // Only projects of type WEBAPP are registered at startup.
        return Projects.getProjects(EnumSet.of(ProjectType.WEBAPP));
    }
}
