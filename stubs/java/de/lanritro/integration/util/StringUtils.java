/*
 * Stand-in for the host's class of the same name: the host program is not part of this module.
 */
package de.lanritro.integration.util;

/**
 * String checks.
 */
public final class StringUtils {

    private StringUtils() {
    }

    /**
     * True if the text is not null and not empty after trimming.
     */
    public static boolean isNotEmptyTrim(String text) {
        return text != null && !text.trim().isEmpty();
    }

    /**
     * True if the text is null or "".
     */
    public static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }
}
