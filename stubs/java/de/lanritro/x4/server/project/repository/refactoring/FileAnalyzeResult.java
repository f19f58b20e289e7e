/*
 * Stand-in for the host's class of the same name: the host program is not part of this module.
 */
package de.lanritro.x4.server.project.repository.refactoring;

import java.util.Collections;
import java.util.Set;

/**
 * The paths a file refers to, out of those searched for. Empty means no match.
 *
 * @param <T> the path type
 */
public class FileAnalyzeResult<T> {

    private final Set<T> matches;

    public FileAnalyzeResult() {
        this(Collections.emptySet());
    }

    public FileAnalyzeResult(Set<T> matches) {
        this.matches = Collections.unmodifiableSet(matches);
    }

    public Set<T> getMatches() {
        return matches;
    }
}
