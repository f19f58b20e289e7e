/*
 * Once the license has loaded during bootstrap, hands every WebApp project to the repository
 * validator registry so its webapp files get analyzed.
 */
package de.lanritro.x4.server.webapp.validation.listeners;

import de.lanritro.x4.server.bootstrap.BootstrapListenerAdapter;
import de.lanritro.x4.server.problem.RepositoryValidatorRegistry;
import de.lanritro.x4.server.project.repository.InternalProjectExplorer;
import de.lanritro.x4.server.project.repository.Projects;
import de.lanritro.x4.server.shared.project.beans.Project;
import de.lanritro.x4.server.shared.project.beans.ProjectType;

import java.util.stream.Stream;

public class WebAppValidationBootstrapListener extends BootstrapListenerAdapter {

    /**
     * This is the bootstrap hook, so validation runs each time the license-loaded event reaches
     * this listener.
     */
    public void licenseLoaded() {
        validateWebApps();
    }

    private void validateWebApps() {
        getWebAppProjectsStream().forEach(RepositoryValidatorRegistry.INSTANCE::analyzeWebappFiles);
    }

    private Stream<Project> getWebAppProjectsStream() {
        // Each entry from Projects.getProjects() is resolved to a Project before filtering, and
        // only projects of type WEBAPP are kept.
        return Projects.getProjects().stream().map(InternalProjectExplorer::getProject)
                .filter(p -> p.getProjectType() == ProjectType.WEBAPP);
    }

}
