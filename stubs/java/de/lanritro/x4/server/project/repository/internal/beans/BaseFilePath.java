/*
 * Stand-in for the host's base file path: the host program is not part of this module.
 */
package de.lanritro.x4.server.project.repository.internal.beans;

import de.lanritro.x4.server.shared.project.beans.FilePath;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

/**
 * A path made of the non-empty names of a "/"-separated string: "/webapps/Demo/Demo.project" has the path
 * "webapps/Demo/Demo.project" and the file name "Demo.project". Subclasses say how to resolve paths.
 */
public abstract class BaseFilePath implements FilePath {

    private final List<String> segments;
    private final boolean folder;

    protected BaseFilePath(String path, boolean folder) {
        this.segments = Collections.unmodifiableList(Arrays.stream(path.split("/"))
                .filter(s -> !s.isEmpty())
                .collect(Collectors.toList()));
        this.folder = folder;
    }

    public boolean isFolder() {
        return folder;
    }

    @Override
    public String getPath() {
        return String.join("/", segments);
    }

    /**
     * @return the last name, or "" for an empty path
     */
    @Override
    public String getFileName() {
        return segments.isEmpty() ? "" : segments.get(segments.size() - 1);
    }

    /**
     * @return all names but the last
     */
    @Override
    public List<String> getParentPathSegments() {
        return segments.isEmpty() ? Collections.emptyList() : segments.subList(0, segments.size() - 1);
    }

    @Override
    public String toString() {
        return getPath();
    }
}
