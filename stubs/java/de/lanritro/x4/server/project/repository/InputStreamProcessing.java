/*
 * Stand-in for the host's stream processing result: the host program is not part of this module.
 */
package de.lanritro.x4.server.project.repository;

import java.io.InputStream;

/**
 * What a listener wants done with a copied content: keep it, or store another stream instead.
 */
public final class InputStreamProcessing {

    private static final InputStreamProcessing NO_PROCESSING = new InputStreamProcessing(null);

    private final InputStream inputStream;

    private InputStreamProcessing(InputStream inputStream) {
        this.inputStream = inputStream;
    }

    public static InputStreamProcessing newInputStream(InputStream replacement) {
        return new InputStreamProcessing(replacement);
    }

    public static InputStreamProcessing noProcessing() {
        return NO_PROCESSING;
    }

    public boolean isProcessing() {
        return inputStream != null;
    }

    /**
     * @return the stream to store instead, or null without processing
     */
    public InputStream getInputStream() {
        return inputStream;
    }
}
