/*
 * Stand-in for the host's class of the same name: the host program is not part of this module.
 */
package de.lanritro.x4.server.project.repository.refactoring;

import de.lanritro.x4.server.shared.project.beans.FileType;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.function.Consumer;

/**
 * Finds and rewrites references to moved or renamed paths in one kind of file. The host's
 * refactoring asks every analyzer that handles a file's type.
 *
 * @param <T> the path type
 */
public interface FileAnalyzer<T> {

    boolean handlesFileType(FileType fileType);

    /**
     * Which of searchFor the file searchIn refers to.
     */
    FileAnalyzeResult<T> hasMatchingLine(InputStream inputStream, T searchIn, List<T> searchFor);

    /**
     * Rewrites the references to searchFor in the file searchIn so that they point to replaceWith,
     * and hands the new content to writeFunction.
     */
    void updateMatchingPaths(InputStream inputStream, Consumer<InputStream> writeFunction, T searchIn, T searchFor, T replaceWith)
            throws IOException;
}
