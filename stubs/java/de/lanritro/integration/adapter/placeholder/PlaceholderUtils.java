/*
 * Stand-in for the host's adapter framework: the host program is not part of this module.
 */
package de.lanritro.integration.adapter.placeholder;

import java.util.Map;
import java.util.Optional;

/**
 * Gives the placeholders of the process running on this thread: the map the caller of the process put
 * into its engine context under {@code "__PROCESS_PLACEHOLDER"}. The engine (or a test) sets it for the
 * time of the process.
 */
public final class PlaceholderUtils {

    private static final ThreadLocal<Map<String, String>> PLACEHOLDERS = new ThreadLocal<>();

    private PlaceholderUtils() {
    }

    /**
     * @return the placeholders, empty outside a process
     */
    public static Optional<Map<String, String>> getProcessContextPlaceholders() {
        return Optional.ofNullable(PLACEHOLDERS.get());
    }

    /**
     * Sets the placeholders of the process on this thread; null when the process ends.
     */
    public static void setProcessContextPlaceholders(Map<String, String> placeholders) {
        if (placeholders == null) {
            PLACEHOLDERS.remove();
        } else {
            PLACEHOLDERS.set(placeholders);
        }
    }
}
