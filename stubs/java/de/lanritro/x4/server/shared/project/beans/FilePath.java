/*
 * Stand-in for the host's file path: the host program is not part of this module.
 */
package de.lanritro.x4.server.shared.project.beans;

import java.util.List;

/**
 * A "/"-separated path to a file or folder.
 */
public interface FilePath {

    FilePath resolveFile(String path);

    FilePath resolve(String path, boolean isFolder);

    FilePath resolve(FilePath path);

    /**
     * @return the segments joined by "/", without a leading slash
     */
    String getPath();

    String getFileName();

    List<String> getParentPathSegments();
}
