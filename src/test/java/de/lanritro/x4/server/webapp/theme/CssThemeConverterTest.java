/*
 * Checks the themed stylesheet served at /styles.main.css?app=<name>. For Demo, the theme's
 * colours and fonts replace values of the stylesheet; for an unknown app the file comes back
 * exactly as on disk; and a web font source is fetched over HTTP from the theme's URL and its
 * font-face rule inlined. The last test runs a local HttpServer on a free port as the font
 * provider, with a throwaway project holding a wad and a theme.
 */
package de.lanritro.x4.server.webapp.theme;

import com.sun.net.httpserver.HttpServer;

import de.lanritro.x4.server.project.repository.Repository;
import de.lanritro.x4.server.shared.project.beans.ProjectType;
import de.lanritro.x4.server.webapp.TestHost;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.UUID;

import org.junit.jupiter.api.Test;

import static de.lanritro.x4.server.webapp.TestHost.get;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * The client stylesheet themed per app by WebAppServlet.
 */
class CssThemeConverterTest {

    @Test
    void exampleThemeReplacesColoursAndTheFontStacks() {
        String css = get("/styles.main.css?app=demo", "Content-Language", "de").body();

        // Color50 and Color500 of the theme, normal and contrast; Color700 and ColorA200 are the defaults
        assertTrue(css.contains("body{font-family:MainFont_1;color:#000;background-color:#fff3e0}"), css);
        assertTrue(css.contains(".light{color:#000;background-color:#bbdefb}"), css);
        assertTrue(css.contains(".primary{color:#fff;background-color:#ff9800;border:1px solid #1976d2}"), css);
        assertTrue(css.contains(".accent{color:#fff;background:#448aff}"), css);
        assertTrue(css.contains("h1,strong{font-family:MainFont_1}"), css);
        // The local font is served through the static font route under the app id and the file
        // path, with the generated family name MainFont_1 that the body and heading rules use.
        assertTrue(css.contains("@font-face{font-family:\"MainFont_1\";"
                + "src:url(rest/static/font/6f1c0d3e-5a1b-4c2d-8e3f-00000000d3e0?path=fonts/Demo.woff2)}"), css);
        // None of these strings may remain once the theme is applied.
        assertFalse(css.contains("#12345") || css.contains("#54321") || css.contains("Barlow"), css);
    }

    @Test
    void unknownAppGetsTheStylesheetUnchanged() throws Exception {
        // The path is relative to the working directory, so the test must run from the module
        // root.
        assertEquals(Files.readString(Path.of("src/main/webapp/styles.main.css")),
                get("/styles.main.css?app=unknown").body());
    }

    @Test
    void webFontIsReadFromTheThemeUrl() throws Exception {
        // Port 0 picks a free port, read back with getAddress().getPort() when the theme is
        // written.
        HttpServer fonts = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        byte[] fontCss = "@font-face { font-family: 'Test Sans'; src: url(/test-sans.woff2) format('woff2'); }"
                .getBytes(StandardCharsets.UTF_8);
        // Every request under /css gets the same body; passing its length fixes the response size.
        fonts.createContext("/css", exchange -> {
            exchange.sendResponseHeaders(200, fontCss.length);
            exchange.getResponseBody().write(fontCss);
            exchange.close();
        });
        fonts.start();
        Repository repository = TestHost.repository();
        repository.createProject("webfont", UUID.randomUUID(), ProjectType.WEBAPP);
        try {
            TestHost.write("webfont", "webfont.wad", "<WebApp path=\"webfont\"><Translation><Language>en</Language>"
                    + "</Translation><Modules/></WebApp>");
            // Web source first and the local Georgia second; the body's font-family keeps that
            // order.
            TestHost.write("webfont", "webfont.theme", "<Theme><Fonts><MainFont>"
                    + "<Font sourceType=\"web\" value=\"http://127.0.0.1:" + fonts.getAddress().getPort() + "/css\"/>"
                    + "<Font sourceType=\"local\" value=\"Georgia\"/>"
                    + "</MainFont></Fonts></Theme>");

            String css = get("/styles.main.css?app=webfont").body();

            assertTrue(css.contains("body{font-family:'Test Sans',Georgia;"), css);
            // The fetched rule is inlined with its spaces around the braces and declarations
            // removed.
            assertTrue(css.contains("@font-face{font-family:'Test Sans';src:url(/test-sans.woff2) format('woff2')}"), css);
        } finally {
            // The project is deleted and the server stopped without delay even when an assertion
            // fails.
            repository.deleteProject("webfont");
            fonts.stop(0);
        }
    }
}
