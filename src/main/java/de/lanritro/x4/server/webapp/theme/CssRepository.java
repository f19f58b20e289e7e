/*
 * Singleton cache of one stylesheet. parseCss scans the classpath for the first resource whose
 * path starts with "styles." and ends with ".css", parses it as CSS 3.0 and stores it with its
 * path. getCssCopy returns deep clones, so callers can change their copy without touching the
 * cached sheet. parseCss must run first for a named file to be found.
 */
package de.lanritro.x4.server.webapp.theme;

import com.google.common.io.CharStreams;
import com.helger.css.ECSSVersion;
import com.helger.css.decl.CascadingStyleSheet;
import com.helger.css.reader.CSSReader;
import com.rits.cloning.Cloner;

import de.lanritro.x4.shared.classscanner.ClassPathScan;

import io.github.classgraph.Resource;
import io.github.classgraph.ScanResult;

import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CssRepository {

    public static final CssRepository INSTANCE = new CssRepository();
    private static final Logger LOGGER = LoggerFactory.getLogger(CssRepository.class);
    private CascadingStyleSheet css;
    private String fileName;
    private Cloner cloner = Cloner.standard();

    private CssRepository() {
    }

    public void parseCss() {
        ScanResult result = ClassPathScan.INSTANCE.doClassPathScan().getScanResult();
        result.getAllResources().stream()
                .filter(r -> r.getPath().startsWith("styles.") && r.getPath().endsWith(".css"))
                .findFirst()
                .ifPresent(this::readCss);
    }

    public CascadingStyleSheet getCssCopy(String fileName) {
        // The requested name must equal the scanned resource path exactly; any other name throws.
        if (Objects.equals(this.fileName, fileName)) {
            return cloner.deepClone(css);
        }
        throw new IllegalStateException(
                "Could not determine css for given file: " + fileName + " the scanned fileName is: " + this.fileName);
    }

    private void readCss(Resource resource) {
        // The resource is closed in finally even when opening or parsing fails.
        try (InputStreamReader reader = new InputStreamReader(resource.open(), StandardCharsets.UTF_8)) {

            String cssString = CharStreams.toString(reader);

            css = CSSReader.readFromString(cssString, ECSSVersion.CSS30);
            // The path is stored only after the read and parse succeed; on IOException both fields
            // keep their previous values and the error is only logged.
            fileName = resource.getPath();

        } catch (IOException e) {
            LOGGER.error(e.getMessage(), e);
        } finally {
            resource.close();
        }

    }
}
