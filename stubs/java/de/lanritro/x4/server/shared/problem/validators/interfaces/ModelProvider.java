/*
 * Stand-in for the host's model provider: the host program is not part of this module.
 */
package de.lanritro.x4.server.shared.problem.validators.interfaces;

import de.lanritro.x4.server.shared.project.beans.RepositoryPath;

import java.io.InputStream;
import java.util.function.Function;

/**
 * Makes the model the {@link ModelValidator}s of the same type check. The host finds the implementations on
 * the class path.
 *
 * @param <T> the model type
 */
public interface ModelProvider<T> {

    /**
     * @param readFunction reads a file of the repository
     */
    T create(RepositoryPath path, Function<RepositoryPath, InputStream> readFunction);
}
