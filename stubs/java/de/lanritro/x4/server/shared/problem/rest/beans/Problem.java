/*
 * Stand-in for the host's problem: the host program is not part of this module.
 */
package de.lanritro.x4.server.shared.problem.rest.beans;

import de.lanritro.x4.server.shared.project.beans.RepositoryPath;

import java.util.Objects;

/**
 * A problem description found in a repository file. Equal when path and description are equal.
 */
public class Problem {

    private final RepositoryPath repositoryPath;
    private final ProblemDescription problemDescription;

    public Problem(RepositoryPath repositoryPath, ProblemDescription problemDescription) {
        this.repositoryPath = repositoryPath;
        this.problemDescription = problemDescription;
    }

    public RepositoryPath getRepositoryPath() {
        return repositoryPath;
    }

    public ProblemDescription getProblemDescription() {
        return problemDescription;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Problem)) {
            return false;
        }
        Problem other = (Problem) o;
        return Objects.equals(repositoryPath, other.repositoryPath)
                && Objects.equals(problemDescription, other.problemDescription);
    }

    @Override
    public int hashCode() {
        return Objects.hash(repositoryPath, problemDescription);
    }

    @Override
    public String toString() {
        return repositoryPath + ": " + problemDescription;
    }
}
