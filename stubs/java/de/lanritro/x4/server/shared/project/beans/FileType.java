/*
 * Stand-in for the host's file type: the host program is not part of this module.
 */
package de.lanritro.x4.server.shared.project.beans;

import java.util.Locale;

/**
 * The type of a repository file, given by its file extension: "Main.wad" is {@link #wad}, "de.translation"
 * is {@link #translation}. A name without a known extension (folders, images, processes...) is
 * {@link #unknown}.
 */
public enum FileType {
    wad, wac, list, detail, masterdetail, calendar, grid, imprint, dpr, login, theme, translation, project,
    unknown;

    /**
     * @param fileName a file name or a "/"-separated path
     * @return the type of the extension of the last name, never null
     */
    public static FileType extractFileType(String fileName) {
        String name = fileName.substring(fileName.lastIndexOf('/') + 1);
        int dot = name.lastIndexOf('.');
        if (dot < 0) {
            return unknown;
        }
        String extension = name.substring(dot + 1).toLowerCase(Locale.ROOT);
        for (FileType type : values()) {
            if (type != unknown && type.name().equals(extension)) {
                return type;
            }
        }
        return unknown;
    }
}
