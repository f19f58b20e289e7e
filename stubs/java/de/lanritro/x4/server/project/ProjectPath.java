/*
 * Stand-in for the host's project path: the host program is not part of this module.
 */
package de.lanritro.x4.server.project;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * A file or folder in a project, as its names from the project folder down, e.g. "Resources/img/logo.svg".
 * A name must not be empty, "." or "..", nor hold a character that is not allowed in a file name
 * ({@code \ / : * ? " < >} or |, control characters); else the constructors throw
 * {@link IllegalArgumentException}.
 */
public class ProjectPath {

    private static final String ILLEGAL_CHARACTERS = "\\/:*?\"<>|";

    private final boolean folder;
    private final List<String> segments;

    public ProjectPath(boolean folder, List<String> segments) {
        this.folder = folder;
        this.segments = Collections.unmodifiableList(new ArrayList<>(segments));
        this.segments.forEach(ProjectPath::check);
    }

    /**
     * @param path names separated by "/"
     */
    public ProjectPath(boolean folder, String path) {
        this(folder, Arrays.asList(path.split("/", -1)));
    }

    private static void check(String segment) {
        if (segment == null || segment.isEmpty() || ".".equals(segment) || "..".equals(segment)
                || segment.chars().anyMatch(c -> c < 0x20 || ILLEGAL_CHARACTERS.indexOf(c) >= 0)) {
            throw new IllegalArgumentException("Invalid name in a project path: \"" + segment + "\"");
        }
    }

    public boolean isFolder() {
        return folder;
    }

    public List<String> getSegments() {
        return segments;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ProjectPath)) {
            return false;
        }
        ProjectPath other = (ProjectPath) o;
        return folder == other.folder && segments.equals(other.segments);
    }

    @Override
    public int hashCode() {
        return Objects.hash(folder, segments);
    }

    /**
     * @return the names joined by "/"
     */
    @Override
    public String toString() {
        return String.join("/", segments);
    }
}
