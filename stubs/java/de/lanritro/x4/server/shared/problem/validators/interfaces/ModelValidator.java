/*
 * Stand-in for the host's model validator: the host program is not part of this module.
 */
package de.lanritro.x4.server.shared.problem.validators.interfaces;

import de.lanritro.x4.server.shared.problem.rest.beans.ProblemDescription;
import de.lanritro.x4.server.shared.project.beans.FileType;

import java.util.Set;

/**
 * Checks the model made from a repository file. The host finds the implementations on the class path.
 *
 * @param <T> the model type; a {@link ModelProvider} of the same type makes the model
 */
public interface ModelValidator<T> {

    /**
     * @return the problems found in the model, none if it is fine
     */
    Set<ProblemDescription> validate(T model);

    boolean handlesFileType(FileType fileType);
}
