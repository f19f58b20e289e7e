/*
 * Stand-in for the host's repository listener: the host program is not part of this module.
 */
package de.lanritro.x4.server.project.repository;

import de.lanritro.x4.server.shared.project.beans.Project;
import de.lanritro.x4.server.shared.project.beans.RepositoryPath;

import java.io.InputStream;

/**
 * Told of the changes a {@link Repository} makes. Listeners are added with
 * {@link RepositoryRegistry#addListener(RepositoryListener)} and called in the order they were added;
 * their exceptions reach the caller of the change.
 */
public interface RepositoryListener {

    /**
     * @return the stream to store in place of the given one
     */
    InputStream beforeWrite(RepositoryPath path, boolean existingFile, InputStream inputStream);

    /**
     * @param existingFile whether the file existed before the write
     */
    void afterWrite(RepositoryPath path, boolean existingFile);

    /**
     * @return {@link InputStreamProcessing#newInputStream(InputStream)} to store another content at the target
     */
    InputStreamProcessing beforeCopy(RepositoryPath source, RepositoryPath target, InputStream inputStream);

    void afterCopy(RepositoryPath source, RepositoryPath target);

    void afterMove(RepositoryPath source, RepositoryPath target);

    /**
     * @param project the project the path belonged to, as it was before the deletion
     */
    void afterDelete(RepositoryPath path, Project project);

    void afterImport(RepositoryPath path);

    void afterCreate(Project project);

    void projectUpdated(Project project);

    /**
     * Called while the project can still be found.
     */
    void beforeDelete(Project project);
}
