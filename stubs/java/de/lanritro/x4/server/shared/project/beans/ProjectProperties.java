/*
 * Stand-in for the host's project properties: the host program is not part of this module.
 */
package de.lanritro.x4.server.shared.project.beans;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

/**
 * The properties of a project, from its "*.project" file. The values "true" and "false" are read as
 * {@link Boolean}, any other value as its string.
 */
public class ProjectProperties {

    private final Map<String, String> properties;

    public ProjectProperties(Map<String, String> properties) {
        this.properties = new HashMap<>(properties);
    }

    public Optional<Object> getProperty(String name) {
        String value = properties.get(name);
        if ("true".equalsIgnoreCase(value) || "false".equalsIgnoreCase(value)) {
            return Optional.of(Boolean.valueOf(value));
        }
        return Optional.ofNullable(value);
    }
}
