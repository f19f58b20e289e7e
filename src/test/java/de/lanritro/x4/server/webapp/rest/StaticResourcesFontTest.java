/*
 * Fetches a theme font through the static-resource route by project UUID and compares its bytes
 * with the file in the repository tree, then checks that a path segment that is not a UUID answers
 * 500.
 */
package de.lanritro.x4.server.webapp.rest;

import de.lanritro.x4.server.webapp.TestHost;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

/**
 * A theme's font file by the project's UUID, the URL that ResourceFontHandler writes.
 */
class StaticResourcesFontTest {

    @Test
    void fontFileByProjectUuid() throws Exception {
        // The body is read as raw bytes so the binary font can be compared exactly, with no
        // charset decoding in between.
        HttpResponse<byte[]> font = HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(TestHost.url(
                "/rest/static/font/6f1c0d3e-5a1b-4c2d-8e3f-00000000d3e0?path=fonts/Demo.woff2"))).build(),
                HttpResponse.BodyHandlers.ofByteArray());

        assertEquals(200, font.statusCode());
        // The expected file is read relative to the working directory, so the test only passes
        // when run from the module root.
        assertArrayEquals(Files.readAllBytes(Path.of("stubs/repository/Demo/Resources/fonts/Demo.woff2")), font.body());
        // UUID.fromString fails and nothing maps it
        assertEquals(500, TestHost.get("/rest/static/font/demo?path=fonts/Demo.woff2").statusCode());
    }
}
