/*
 * Stand-in for the host's configuration managers: the host program is not part of this module.
 */
package de.lanritro.x4.core.api.config;

import de.lanritro.x4.server.shared.project.beans.FileType;
import de.lanritro.x4.server.shared.webapp.beans.configuration.Configuration;
import de.lanritro.x4.server.shared.webapp.theming.Theme;

import java.util.HashMap;
import java.util.Map;

/**
 * The configuration manager of each configuration type: {@link Configuration} lives in a project's ".wac"
 * file, {@link Theme} in its ".theme" file.
 */
public final class ConfigurationManagers {

    private static final Map<Class<?>, ConfigurationManager<?>> MANAGERS = new HashMap<>();

    static {
        MANAGERS.put(Configuration.class, new ConfigurationManager<>(Configuration.class, FileType.wac));
        MANAGERS.put(Theme.class, new ConfigurationManager<>(Theme.class, FileType.theme));
    }

    private ConfigurationManagers() {
    }

    /**
     * @throws IllegalArgumentException for a type without manager
     */
    @SuppressWarnings("unchecked")
    public static <T> ConfigurationManager<T> getConfigurationManager(Class<T> type) {
        ConfigurationManager<T> manager = (ConfigurationManager<T>) MANAGERS.get(type);
        if (manager == null) {
            throw new IllegalArgumentException("No configuration manager for " + type.getName());
        }
        return manager;
    }
}
