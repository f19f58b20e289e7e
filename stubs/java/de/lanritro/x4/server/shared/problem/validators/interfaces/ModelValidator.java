/*
 * Stand-in for the host's model validator: the host program is not part of this module.
 */
package de.lanritro.x4.server.shared.problem.validators.interfaces;

import de.lanritro.x4.server.shared.project.beans.FileType;

import java.util.Collection;

/**
 * Checks the model made from a repository file. The host finds the implementations on the class path.
 *
 * @param <T> the model type; a {@link ModelProvider} of the same type makes the model
 */
public interface ModelValidator<T> {

    /**
     * The result is a raw collection: implementations return a set of problem descriptions or a list of
     * their own issue type. The host keeps the ProblemDescription elements.
     */
    @SuppressWarnings("rawtypes")
    Collection validate(T model);

    boolean handlesFileType(FileType fileType);
}
