/*
 * Stand-in for the host's class of the same name: the host program is not part of this module.
 */
package de.lanritro.integration.util.x4documents;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

import org.dom4j.Document;
import org.dom4j.io.OutputFormat;
import org.dom4j.io.XMLWriter;

/**
 * Creates {@link X4Document}s. Encoding and MIME type describe the content; this stand-in keeps
 * the bytes only and uses the encoding to serialise dom4j documents.
 */
public final class X4DocumentFactory {

    private X4DocumentFactory() {
    }

    public static X4Document createX4Document(byte[] data, String encoding, String mimeType) {
        return new X4Document(data == null ? new byte[0] : data);
    }

    /**
     * Reads the stream to its end; the caller closes it.
     */
    public static X4Document createX4Document(InputStream in, String encoding, String mimeType) {
        try {
            return new X4Document(in.readAllBytes());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static X4Document createX4Document(Document document, String encoding, String mimeType) {
        OutputFormat format = new OutputFormat();
        format.setEncoding(encoding == null ? StandardCharsets.UTF_8.name() : encoding);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            XMLWriter writer = new XMLWriter(out, format);
            writer.write(document);
            writer.flush();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return new X4Document(out.toByteArray());
    }
}
