/*
 * Stand-in for the host's user directory behind its sign-in: the host program is not part of this module.
 */
package de.lanritro.jaas_support.cache;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.Properties;
import java.util.stream.Collectors;

/**
 * The user data of the sign-in stand-in: a properties file (UTF-8), one user a line,
 * {@code user=password[,role...]} (so a password holds no comma). It is read on every use, so edits
 * count at once.
 * <p>
 * Setting: system property {@code x4.usersFile}, default {@code stubs/users.properties}.
 */
public final class UserFile {

    public static final String PROPERTY = "x4.usersFile";
    public static final String DEFAULT_PATH = "stubs/users.properties";

    private UserFile() {
    }

    /**
     * One user of the file.
     */
    public static final class Entry {
        private final String password;
        private final List<String> roles;

        Entry(String password, List<String> roles) {
            this.password = password;
            this.roles = roles;
        }

        public boolean passwordMatches(char[] given) {
            return given != null && password.equals(new String(given));
        }

        public List<String> getRoles() {
            return roles;
        }
    }

    public static Path path() {
        return Path.of(System.getProperty(PROPERTY, DEFAULT_PATH));
    }

    /**
     * @throws UncheckedIOException if the file cannot be read
     */
    public static Optional<Entry> find(String user) {
        Properties users = new Properties();
        try (Reader reader = Files.newBufferedReader(path(), StandardCharsets.UTF_8)) {
            users.load(reader);
        } catch (IOException e) {
            throw new UncheckedIOException("Cannot read the user file " + path().toAbsolutePath(), e);
        }
        return Optional.ofNullable(user).map(users::getProperty).map(UserFile::parse);
    }

    private static Entry parse(String value) {
        List<String> parts = Arrays.asList(value.split(",", -1));
        List<String> roles = parts.subList(1, parts.size()).stream()
                .map(String::trim)
                .filter(role -> !role.isEmpty())
                .collect(Collectors.toList());
        return new Entry(parts.get(0), Collections.unmodifiableList(roles));
    }
}
