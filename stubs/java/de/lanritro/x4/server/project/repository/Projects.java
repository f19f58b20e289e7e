/*
 * Stand-in for the host's project listing: the host program is not part of this module.
 */
package de.lanritro.x4.server.project.repository;

import de.lanritro.x4.server.shared.project.beans.Project;
import de.lanritro.x4.server.shared.project.beans.ProjectType;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

/**
 * The projects of all repositories of the {@link RepositoryRegistry}.
 */
public final class Projects {

    private Projects() {
    }

    public static List<InternalProjectExplorer> getProjects() {
        return getProjects(EnumSet.allOf(ProjectType.class));
    }

    /**
     * @return the projects of the given types only
     */
    public static List<InternalProjectExplorer> getProjects(Set<ProjectType> types) {
        List<InternalProjectExplorer> projects = new ArrayList<>();
        for (Repository repository : RepositoryRegistry.getInstance().getRepositories()) {
            for (Project project : repository.getProjects()) {
                if (types.contains(project.getProjectType())) {
                    projects.add(new InternalProjectExplorer(repository, project.getName()));
                }
            }
        }
        return projects;
    }
}
