/*
 * Stand-in for the host's repository listener adapter: the host program is not part of this module.
 */
package de.lanritro.x4.server.project.repository;

import de.lanritro.x4.server.shared.project.beans.Project;
import de.lanritro.x4.server.shared.project.beans.RepositoryPath;

import java.io.InputStream;

/**
 * A {@link RepositoryListener} that does nothing: it stores what it is given.
 */
public class RepositoryListenerAdapter implements RepositoryListener {

    @Override
    public InputStream beforeWrite(RepositoryPath path, boolean existingFile, InputStream inputStream) {
        return inputStream;
    }

    @Override
    public void afterWrite(RepositoryPath path, boolean existingFile) {
    }

    @Override
    public InputStreamProcessing beforeCopy(RepositoryPath source, RepositoryPath target, InputStream inputStream) {
        return InputStreamProcessing.noProcessing();
    }

    @Override
    public void afterCopy(RepositoryPath source, RepositoryPath target) {
    }

    @Override
    public void afterMove(RepositoryPath source, RepositoryPath target) {
    }

    @Override
    public void afterDelete(RepositoryPath path, Project project) {
    }

    @Override
    public void afterImport(RepositoryPath path) {
    }

    @Override
    public void afterCreate(Project project) {
    }

    @Override
    public void projectUpdated(Project project) {
    }

    @Override
    public void beforeDelete(Project project) {
    }
}
