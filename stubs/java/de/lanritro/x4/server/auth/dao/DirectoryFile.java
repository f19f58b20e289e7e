/*
 * Stand-in for the host's user directory storage: the host program is not part of this module.
 */
package de.lanritro.x4.server.auth.dao;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.AbstractMap.SimpleEntry;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * Reads the entries of a plain {@code name=value} file (UTF-8) in file order; blank lines and lines
 * starting with {@code #} or {@code !} are skipped. The id of an entry is its position (1 for the
 * first), so an entry keeps its id as long as no entry before it is removed.
 */
final class DirectoryFile {

    private DirectoryFile() {
    }

    /**
     * @throws UncheckedIOException if the file cannot be read
     */
    static List<Map.Entry<String, String>> entries(Path file) {
        List<Map.Entry<String, String>> entries = new ArrayList<>();
        try {
            for (String line : Files.readAllLines(file, StandardCharsets.UTF_8)) {
                String trimmed = line.trim();
                if (trimmed.isEmpty() || trimmed.startsWith("#") || trimmed.startsWith("!")) {
                    continue;
                }
                int separator = trimmed.indexOf('=');
                entries.add(separator < 0 ? new SimpleEntry<>(trimmed, "")
                        : new SimpleEntry<>(trimmed.substring(0, separator).trim(), trimmed.substring(separator + 1).trim()));
            }
        } catch (IOException e) {
            throw new UncheckedIOException("Cannot read " + file.toAbsolutePath(), e);
        }
        return entries;
    }

    static List<String> names(Path file) {
        return entries(file).stream().map(Map.Entry::getKey).collect(Collectors.toList());
    }

    static boolean matches(String name, String search) {
        return name.toLowerCase(Locale.ROOT).contains(search.trim().toLowerCase(Locale.ROOT));
    }
}
