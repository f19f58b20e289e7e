/*
 * Singleton that reserializes HTML with jsoup: convert parses a UTF-8 stream and returns only the
 * inner HTML of the body as UTF-8 bytes, while clean filters a string through the relaxed
 * whitelist of jsoup.
 */
package de.lanritro.x4.server.webapp.safehtml;

import de.lanritro.x4.server.webapp.ResourceConverter;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Entities;
import org.jsoup.safety.Whitelist;

public class SafeHtml implements ResourceConverter {

    public static final SafeHtml INSTANCE = new SafeHtml();

    private SafeHtml() {
    }

    @Override
    public InputStream convert(InputStream inputStream) throws IOException {
        return new ByteArrayInputStream(parse(inputStream).body().html().getBytes(StandardCharsets.UTF_8.name()));
    }

    public String clean(String html) {
        return Jsoup.clean(html, Whitelist.relaxed());
    }

    private Document parse(InputStream inputStream) throws IOException {
        // The caller's stream is closed here once it is parsed; "/" is the base URI used for
        // relative links.
        try (InputStream closeInputStream = inputStream) {
            Document document = Jsoup.parse(closeInputStream, StandardCharsets.UTF_8.name(), "/");
            // Extended escape mode makes the serialized output escape with the full named-entity
            // set of jsoup.
            document.outputSettings().escapeMode(Entities.EscapeMode.extended);
            return document;
        }
    }
}
