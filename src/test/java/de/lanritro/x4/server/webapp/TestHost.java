/*
 * Lazily starts one shared web app host for all tests and gives them helpers to reach its
 * repository and to send HTTP requests to it. host() copies the example repository into a temp
 * directory, reserves a loopback port for the sign-in URL property and starts the host on that
 * copy. Every other helper calls host() first, so whichever helper a test uses first does the
 * start. The static HttpClient is reused for all requests and, built with defaults, keeps no
 * cookies and follows no redirects.
 */
package de.lanritro.x4.server.webapp;

import de.lanritro.x4.server.host.WebAppHost;
import de.lanritro.x4.server.project.repository.Repository;
import de.lanritro.x4.server.project.repository.RepositoryRegistry;
import de.lanritro.x4.server.shared.project.beans.RepositoryPath;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Stream;

/**
 * Starts the module once per test run as the start does: a copy of the example repository, the
 * bootstrap listeners and Jetty on 127.0.0.1 with a free port, the sign-in stand-in on another.
 */
public final class TestHost {

    private static WebAppHost host;
    private static final HttpClient CLIENT = HttpClient.newHttpClient();

    private TestHost() {
    }

    /**
     * Synchronized so that tests running in parallel start the host only once. A failed start
     * throws IllegalStateException and leaves host null, so the next call tries again with a new
     * temp copy.
     */
    public static synchronized WebAppHost host() {
        if (host == null) {
            try {
                // A fresh temp copy keeps the writes, moves and new projects made by tests out of
                // stubs/repository.
                Path repository = Files.createTempDirectory("x4-repository");
                Path example = Path.of("stubs/repository");
                try (Stream<Path> files = Files.walk(example)) {
                    // Files.walk yields each directory before its contents, so target directories
                    // exist before files are copied into them. The first entry is the example root
                    // itself, which maps to the temp directory that already exists.
                    for (Path file : (Iterable<Path>) files::iterator) {
                        // Resolving the relative path as a string rather than as a Path avoids a
                        // provider mismatch if the two paths were on different file systems.
                        Path target = repository.resolve(example.relativize(file).toString());
                        if (Files.isDirectory(file)) {
                            Files.createDirectories(target);
                        } else {
                            Files.copy(file, target);
                        }
                    }
                }
                // Binding port 0 on loopback asks the OS for a free port. The socket closes at the
                // end of the try, so the sign-in server can bind that port, and the property
                // points there.
                try (ServerSocket free = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
                    System.setProperty(WebAppKeycloakConfigResolver.KEYCLOAK_URL_PROPERTY, "http://127.0.0.1:" + free.getLocalPort());
                }
                // Port 0 lets the host pick its own free port, which url() reads back through
                // getPort.
                host = WebAppHost.start(repository, 0, Path.of("src/main/webapp"));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        return host;
    }

    public static Repository repository() {
        host();
        // Returns whichever repository the registry yields first, after host() has made sure the
        // start has happened.
        return RepositoryRegistry.getInstance().getRepositories().iterator().next();
    }

    public static RepositoryPath path(String project, String file) {
        return new RepositoryPath(repository().getName(), project, file);
    }

    public static void write(String project, String file, String content) {
        repository().write(path(project, file), new ByteArrayInputStream(content.getBytes(StandardCharsets.UTF_8)));
    }

    public static String url(String path) {
        return "http://127.0.0.1:" + host().getPort() + WebAppHost.CONTEXT_PATH + path;
    }

    public static HttpResponse<String> get(String path, String... headers) {
        return send(HttpRequest.newBuilder(URI.create(url(path))).GET(), headers);
    }

    public static HttpResponse<String> post(String path, String json, String... headers) {
        return send(HttpRequest.newBuilder(URI.create(url(path)))
                .header("Content-Type", "application/json")
                .POST(HttpRequest.BodyPublishers.ofString(json)), headers);
    }

    public static HttpResponse<String> send(HttpRequest.Builder request, String... headers) {
        // Headers come as name and value pairs, and the i + 1 bound drops an odd trailing name.
        // For example, ("A", "1", "B") sets only A.
        for (int i = 0; i + 1 < headers.length; i += 2) {
            request.header(headers[i], headers[i + 1]);
        }
        try {
            return CLIENT.send(request.build(), HttpResponse.BodyHandlers.ofString());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (InterruptedException e) {
            // Restores the interrupt flag before wrapping, so callers further up can still see the
            // interruption.
            Thread.currentThread().interrupt();
            throw new IllegalStateException(e);
        }
    }
}
