/*
 * Lists the web apps known to the runtime provider, excluding the registered Java web apps and
 * those whose project has reported errors. Each entry from the base class is enriched with the
 * project's name, its root repository path and its active flag when the project can be found.
 */
package de.lanritro.x4.server.webapp.rightsmanagement.backend;

import de.lanritro.x4.server.problem.registry.ProblemsRegistry;
import de.lanritro.x4.server.project.repository.RepositoryRegistry;
import de.lanritro.x4.server.project.repository.exception.ProjectNotFoundException;
import de.lanritro.x4.server.shared.project.beans.Project;
import de.lanritro.x4.server.webapp.java.BackendExecution;
import de.lanritro.x4.server.webapp.rest.beans.DataObject;
import de.lanritro.x4.server.webapp.rest.beans.properties.BooleanProperty;
import de.lanritro.x4.server.webapp.rest.beans.properties.StringProperty;
import de.lanritro.x4.server.webapp.runtime.java.JavaWebappRegistration;
import de.lanritro.x4.server.webapp.runtime.registrykeys.WebAppKey;

import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

public class ListWebApps extends LoadWebAppsBackendExecution implements BackendExecution {
    private static final String PROPERTY_WEB_APP = "webApp";
    private static final String PROPERTY_PROJECT_PATH = "project";
    private static final String PROPERTY_ACTIVE = "active";

    @Override
    protected List<WebAppKey> getWebAppKeys() {
        // Excludes registered Java web apps (these are listed by ListSystemWebApps) and apps whose
        // project has any error reported.
        return webAppRuntimeProvider.getAllWebappKeys().stream()
                .filter(e -> !JavaWebappRegistration.INSTANCE.getJavaWebapps().contains(e)).filter(this::isWebAppValid)
                .collect(Collectors.toList());
    }

    @Override
    protected DataObject getApplicationData(WebAppKey key) {
        // Starts from the base entry, so the common fields stay as LoadWebAppsBackendExecution
        // builds them.
        DataObject app = super.getApplicationData(key);
        Optional<Project> project = getProject(key);
        // When the project lookup fails, the entry is returned without name, path or active flag.
        if (project.isPresent()) {
            StringProperty projectName = new StringProperty(PROPERTY_WEB_APP, project.get().getName());
            StringProperty projectPath = new StringProperty(PROPERTY_PROJECT_PATH,
                    project.get().getProjectRootRepositoryPath().toX4dbPathString());

            app.getProperties().add(projectName);
            app.getProperties().add(projectPath);
            // The app counts as active only if the property is present and equals Boolean.TRUE. An
            // absent property or any non-Boolean value, such as a string, gives false.
            app.getProperties().add(new BooleanProperty(PROPERTY_ACTIVE,
                    project.get().getProjectProperties().getProperty("active").map(Boolean.TRUE::equals).orElse(false)));
        }
        return app;
    }

    private boolean isWebAppValid(WebAppKey key) {
        // No runtime counts as invalid, as does any reported error; warnings and an app without
        // a repository path pass.
        return webAppRuntimeProvider.getWebAppRuntime(key.getAppIdentifier(), "x4 Localization Off")
                .map(runtime -> RepositoryRegistry.getInstance().getRepositoryPath(key.getAppIdentifier())
                        .map(ProblemsRegistry.INSTANCE::getProblemErrors).map(Set::isEmpty).orElse(true))
                .orElse(false);
    }

    /**
     * Turns ProjectNotFoundException into an empty Optional. Any other exception from the registry
     * propagates.
     */
    private Optional<Project> getProject(WebAppKey key) {
        try {
            return Optional.of(RepositoryRegistry.getInstance().getProject(key.getAppIdentifier()));
        } catch (ProjectNotFoundException e) {
            return Optional.empty();
        }
    }
}
