/*
 * Stand-in for the host's class of the same name: the host program is not part of this module.
 */
package de.lanritro.integration.util.x4documents;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

/**
 * A document passed to and from the process engine and adapters, held as bytes. Created through
 * {@link X4DocumentFactory}.
 */
public class X4Document {

    private final byte[] data;

    X4Document(byte[] data) {
        this.data = data;
    }

    public byte[] getAsByteArray() {
        return data;
    }

    /**
     * A new stream on every call.
     */
    public InputStream getAsInputStream() {
        return new ByteArrayInputStream(data);
    }
}
