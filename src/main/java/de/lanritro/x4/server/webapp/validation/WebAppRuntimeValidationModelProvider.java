/*
 * Builds the WebAppRuntime validation model for a repository path. The path's repository and
 * project name are resolved through the RepositoryRegistry to a WebApp project UUID. That UUID is
 * then handed to the shared runtime provider, which supplies the WebAppRuntime.
 */
package de.lanritro.x4.server.webapp.validation;

import de.lanritro.x4.server.project.repository.Repository;
import de.lanritro.x4.server.project.repository.RepositoryRegistry;
import de.lanritro.x4.server.project.repository.exception.ProjectNotFoundException;
import de.lanritro.x4.server.shared.problem.validators.interfaces.ModelProvider;
import de.lanritro.x4.server.shared.project.beans.Project;
import de.lanritro.x4.server.shared.project.beans.ProjectType;
import de.lanritro.x4.server.shared.project.beans.RepositoryPath;
import de.lanritro.x4.server.webapp.exception.WebAppNotFoundException;
import de.lanritro.x4.server.webapp.runtime.RuntimeProviderFactory;
import de.lanritro.x4.server.webapp.runtime.WebAppRuntime;

import java.io.InputStream;
import java.util.Optional;
import java.util.UUID;
import java.util.function.Function;

public class WebAppRuntimeValidationModelProvider implements ModelProvider<WebAppRuntime> {

    @Override
    public WebAppRuntime create(RepositoryPath path, Function<RepositoryPath, InputStream> readFunction) {
        // A missing project and a project of another type both lead to an empty Optional, so each
        // ends in the same ProjectNotFoundException.
        UUID projectUuid =
                extractWebAppProjectUuid(path)
                        .orElseThrow(()-> new ProjectNotFoundException("Cannot find WebApp project \"" + path.getProject() + "\"."));

        // The fixed second argument "undefined" is always passed. A runtime the provider cannot
        // supply becomes a WebAppNotFoundException carrying the UUID.
        return RuntimeProviderFactory.INSTANCE.webAppRuntimeProvider().getWebAppRuntime(projectUuid, "undefined")
                .orElseThrow(() -> new WebAppNotFoundException(projectUuid));
    }

    private Optional<UUID> extractWebAppProjectUuid(RepositoryPath path) {
        Repository repository = RepositoryRegistry.getInstance().getRepository(path.getRepository());
        // Checking existsProject first keeps getProject from being called for a name the
        // repository does not know.
        if (repository.existsProject(path.getProject())) {
            Project project = repository.getProject(path.getProject());
            if (project.getProjectType() == ProjectType.WEBAPP) {
                return Optional.of(project.getProjectId());
            }
        }
        return Optional.empty();
    }

}
