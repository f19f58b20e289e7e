/*
 * Stand-in for the host's problems registry: the host program is not part of this module.
 */
package de.lanritro.x4.server.problem.registry;

import de.lanritro.x4.server.shared.problem.rest.beans.Problem;
import de.lanritro.x4.server.shared.problem.rest.beans.ProblemDescription;
import de.lanritro.x4.server.shared.project.beans.RepositoryPath;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

/**
 * The problems found in each repository file, filled by the RepositoryValidatorRegistry.
 */
public final class ProblemsRegistry {

    public static final ProblemsRegistry INSTANCE = new ProblemsRegistry();

    private final Map<RepositoryPath, Set<Problem>> problems = new ConcurrentHashMap<>();

    private ProblemsRegistry() {
    }

    /**
     * Replaces the problems of the path; none removes them.
     */
    public void setProblems(RepositoryPath path, Collection<ProblemDescription> descriptions) {
        if (descriptions.isEmpty()) {
            problems.remove(path);
        } else {
            Set<Problem> pathProblems = descriptions.stream()
                    .map(d -> new Problem(path, d))
                    .collect(Collectors.toCollection(LinkedHashSet::new));
            problems.put(path, Collections.unmodifiableSet(pathProblems));
        }
    }

    /**
     * @return the problems of the path and, for a folder such as the project folder, of the paths below it
     */
    public Set<Problem> getProblems(RepositoryPath path) {
        return problems.entrySet().stream()
                .filter(e -> isAtOrBelow(e.getKey(), path))
                .flatMap(e -> e.getValue().stream())
                .collect(Collectors.toCollection(LinkedHashSet::new));
    }

    /**
     * @return the problems of type ERROR of the path and of the paths below it
     */
    public Set<Problem> getProblemErrors(RepositoryPath path) {
        return getProblems(path).stream()
                .filter(p -> p.getProblemDescription().getType() == ProblemDescription.Type.ERROR)
                .collect(Collectors.toCollection(LinkedHashSet::new));
    }

    /**
     * Forgets all problems.
     */
    public void clear() {
        problems.clear();
    }

    private static boolean isAtOrBelow(RepositoryPath candidate, RepositoryPath path) {
        if (!Objects.equals(candidate.getRepository(), path.getRepository())
                || !Objects.equals(candidate.getProject(), path.getProject())) {
            return false;
        }
        String base = path.toProjectPathString();
        String other = candidate.toProjectPathString();
        return base.isEmpty() || other.equals(base) || other.startsWith(base + "/");
    }
}
