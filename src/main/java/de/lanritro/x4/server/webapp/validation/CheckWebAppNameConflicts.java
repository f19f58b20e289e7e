/*
 * Listens for repository changes and, when a wad file is written, copied, imported or deleted,
 * hands the wad files of the other webapp projects in the same repository to
 * RepositoryValidatorRegistry for analysis. The listener is registered with RepositoryRegistry
 * only in serverStarted, so it receives no events before startup. All four repository callbacks
 * funnel into checkAllWebAppForNamingConflicts, which does nothing for paths of any other file
 * type.
 */
package de.lanritro.x4.server.webapp.validation;

import de.lanritro.x4.server.bootstrap.BootstrapListener;
import de.lanritro.x4.server.problem.RepositoryValidatorRegistry;
import de.lanritro.x4.server.project.repository.RepositoryListenerAdapter;
import de.lanritro.x4.server.project.repository.RepositoryRegistry;
import de.lanritro.x4.server.shared.project.beans.FileType;
import de.lanritro.x4.server.shared.project.beans.Project;
import de.lanritro.x4.server.shared.project.beans.ProjectType;
import de.lanritro.x4.server.shared.project.beans.RepositoryPath;

import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

/**
 * checks conflicts between webapp names
 *
 */
public class CheckWebAppNameConflicts extends RepositoryListenerAdapter implements BootstrapListener {

    @Override
    public void serverStarted() {
        // Registration happens here and nowhere else; licenseLoaded and serverShutdown leave it
        // unchanged.
        RepositoryRegistry.getInstance().addListener(this);
    }

    @Override
    public void licenseLoaded() {
        //nothing to do here
    }

    @Override
    public void serverShutdown() {
        //nothing to do here
    }

    @Override
    public void afterWrite(RepositoryPath path, boolean existingFile) {
        checkAllWebAppForNamingConflicts(path);
    }

    @Override
    public void afterCopy(RepositoryPath source, RepositoryPath target) {
        // For a copy the target is the new file, so the target's type and repository decide
        // whether the check runs.
        checkAllWebAppForNamingConflicts(target);
    }

    @Override
    public void afterImport(RepositoryPath path) {
        checkAllWebAppForNamingConflicts(path);
    }

    @Override
    public void afterDelete(RepositoryPath path, Project project) {
        // Deleting a wad file still triggers re-analysis of the remaining webapps in that
        // repository.
        checkAllWebAppForNamingConflicts(path);
    }

    private boolean isWadFile(RepositoryPath path) {
        return path.getFileType() == FileType.wad;
    }

    private void checkAllWebAppForNamingConflicts(RepositoryPath path) {
        if (isWadFile(path)) {
            // The changed path itself is filtered out, so only the other projects' wad files are
            // analyzed, one analyze call each.
            getAllWebappProjects(path.getRepository())
                    .stream()
                    .filter(p -> !p.equals(path))
                    .forEach(RepositoryValidatorRegistry.INSTANCE::analyze);
        }
    }

    private List<RepositoryPath> getAllWebappProjects(String repository) {
        // Library projects and projects of any other type are skipped, and a webapp project
        // without a wad file contributes nothing.
        return RepositoryRegistry.getInstance()
                                 .getRepository(repository)
                                 .getProjects()
                                 .stream()
                                 .filter(p -> !p.isLibrary())
                                 .filter(p -> ProjectType.WEBAPP == p.getProjectType())
                                 .map(this::getWadFile)
                                 .filter(Optional::isPresent)
                                 .map(Optional::get)
                                 .collect(Collectors.toList());
    }

    private Optional<RepositoryPath> getWadFile(Project project) {
        // If a project holds several wad files, only the first one the stream yields is used.
        return project.getAllFilesAndEmptyDirectories()
                      .stream()
                      .filter(p -> FileType.wad == p.getFileType())
                      .findFirst();
    }
}
