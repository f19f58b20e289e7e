/*
 * Checks, through the shared test host, the servlet that serves the client app. A client route
 * answers with the index page rewritten for that route. Static files carry a content type and an
 * ETag, and a conditional request with that ETag yields 304.
 */
package de.lanritro.x4.server.webapp;

import org.junit.jupiter.api.Test;

import java.io.IOException;
import java.net.http.HttpResponse;
import java.nio.file.Files;
import java.nio.file.Path;

import static de.lanritro.x4.server.webapp.TestHost.get;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class WebAppServletTest {

    @Test
    void clientRouteGetsTheRewrittenIndex() {
        HttpResponse<String> page = get("/demo/orders");

        assertEquals(200, page.statusCode());
        String html = page.body();
        // The rewritten index names the route and the stylesheet in meta tags and loads main.js
        // from an inline script, so no plain stylesheet link or script tag remains.
        assertTrue(html.contains("<meta name=\"application-path\" content=\"/demo/orders\">"), html);
        assertTrue(html.contains("<meta name=\"main-css\" content=\"/X4/webapp/styles.main.css\">"), html);
        assertFalse(html.contains("rel=\"stylesheet\""), html);
        assertFalse(html.contains("<script src="), html);
        assertTrue(html.contains("script.src = '/X4/webapp/main.js'"), html);
    }

    @Test
    void staticFileIsSentWithAnETagAndThen304() {
        HttpResponse<String> first = get("/main.js");
        assertEquals(200, first.statusCode());
        assertEquals("application/javascript", first.headers().firstValue("Content-Type").orElse(""));
        String eTag = first.headers().firstValue("ETag").orElseThrow();

        // Sending the same ETag back as If-None-Match must give 304 Not Modified. A file that does
        // not exist gives 404 instead of falling through to the index.
        assertEquals(304, get("/main.js", "If-None-Match", eTag).statusCode());
        assertEquals(404, get("/missing.js").statusCode());
    }

    @Test
    void fileLargerThanTheResponseBufferKeepsItsHeaders() throws IOException {
        Path script = Path.of("src/main/webapp/large.js");
        Path css = Path.of("src/main/webapp/large.css");
        // The files are 11 × 10000 = 110000 bytes of script and 21 × 5000 = 105000 bytes of CSS,
        // large enough that the body overflows the response buffer, so headers must be set before
        // the first flush.
        Files.writeString(script, "var a = 1;\n".repeat(10000));
        Files.writeString(css, "body { color: red; }\n".repeat(5000));
        try {
            HttpResponse<String> js = get("/large.js");
            assertEquals("application/javascript", js.headers().firstValue("Content-Type").orElse(""));
            assertTrue(js.headers().firstValue("ETag").isPresent());
            assertEquals("text/css", get("/large.css").headers().firstValue("Content-Type").orElse(""));
        } finally {
            Files.delete(script);
            Files.delete(css);
        }
    }
}
