/*
 * Stand-in for the host program: the host is not part of this module. This class does the host's part
 * and no more: it loads the projects folder into the repository stand-in, creates and calls the
 * module's bootstrap listeners, asks the licence stand-in (which refuses, so licenseLoaded() is never
 * called), serves the module on Jetty at 127.0.0.1 with the context /X4/webapp and starts the sign-in
 * stand-in (SignInServer) on the address of x4.keycloakUrl.
 *
 * Settings (system properties): x4.repository (the projects folder, default stubs/repository),
 * x4.port (default 8080), x4.webRoot (the client files, default src/main/webapp), x4.keycloakUrl
 * (default http://127.0.0.1:8180).
 */
package de.lanritro.x4.server.host;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.fasterxml.jackson.module.jaxb.JaxbAnnotationModule;

import de.lanritro.x4.auth.api.filter.AuthFilterFeature;
import de.lanritro.x4.core.api.JaxrsPlugin;
import de.lanritro.x4.core.api.config.JaxrsConfigurationPlugin;
import de.lanritro.x4.server.bootstrap.BootstrapListener;
import de.lanritro.x4.server.project.repository.RepositoryRegistry;
import de.lanritro.x4.server.webapp.WebAppKeycloakConfigResolver;
import de.lanritro.x4.server.webapp.WebAppServlet;
import de.lanritro.x4.server.webapp.X4KeycloakOIDCFilter;
import de.lanritro.x4.server.webapp.rest.AuthorizationFilter;
import de.lanritro.x4.server.webapp.rest.ModuleAccessFilter;
import de.lanritro.x4.server.webapp.rest.ValidateUserService;
import de.lanritro.x4.server.webapp.rest.WebappApplication;
import de.lanritro.x4.shared.classscanner.ClassPathScan;
import de.lanritro.x4.shared.classscanner.ClassPathScanRequest;

import io.github.classgraph.ClassInfo;
import io.github.classgraph.ScanResult;

import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Optional;

import javax.servlet.DispatcherType;
import javax.ws.rs.ext.ContextResolver;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;
import org.glassfish.jersey.jackson.JacksonFeature;
import org.glassfish.jersey.server.ResourceConfig;
import org.glassfish.jersey.servlet.ServletContainer;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class WebAppHost {

    public static final String CONTEXT_PATH = "/X4/webapp";
    private static final Logger LOGGER = LoggerFactory.getLogger(WebAppHost.class);
    private static final String MODULE_PACKAGE = "de.lanritro.x4.server.webapp";

    private final List<BootstrapListener> listeners = new ArrayList<>();
    private final Server server;
    private final Optional<SignInServer> signIn;

    private WebAppHost(Path repository, int port, Path webRoot) throws Exception {
        RepositoryRegistry.getInstance().load(repository);
        try (ClassPathScanRequest scan = ClassPathScan.INSTANCE.doClassPathScan()) {
            ScanResult result = scan.getScanResult();
            for (ClassInfo info : result.getClassesImplementing(BootstrapListener.class.getName())) {
                if (!info.isAbstract() && !info.isInterface() && info.getPackageName().startsWith(MODULE_PACKAGE)) {
                    listeners.add((BootstrapListener) info.loadClass().getDeclaredConstructor().newInstance());
                }
            }
            listeners.forEach(BootstrapListener::initialize);
            listeners.forEach(BootstrapListener::serverStarted);
            if (LicenseService.INSTANCE.isLicensed()) {
                listeners.forEach(BootstrapListener::licenseLoaded);
            } else {
                LOGGER.warn("No valid licence: licenseLoaded() is not called");
            }
            server = new Server(new InetSocketAddress("127.0.0.1", port));
            server.setHandler(context(result, webRoot));
        }
        signIn = SignInServer.start(URI.create(System.getProperty(WebAppKeycloakConfigResolver.KEYCLOAK_URL_PROPERTY,
                WebAppKeycloakConfigResolver.DEFAULT_KEYCLOAK_URL)));
        server.start();
    }

    /**
     * Starts the host; port 0 picks a free port.
     */
    public static WebAppHost start(Path repository, int port, Path webRoot) throws Exception {
        return new WebAppHost(repository, port, webRoot);
    }

    public static void main(String[] args) throws Exception {
        WebAppHost host = start(Path.of(System.getProperty("x4.repository", "stubs/repository")),
                Integer.getInteger("x4.port", 8080), Path.of(System.getProperty("x4.webRoot", "src/main/webapp")));
        Runtime.getRuntime().addShutdownHook(new Thread(host::stop));
        LOGGER.info("Serving on http://127.0.0.1:{}{}/", host.getPort(), CONTEXT_PATH);
        host.server.join();
    }

    public int getPort() {
        return ((ServerConnector) server.getConnectors()[0]).getLocalPort();
    }

    public void stop() {
        listeners.forEach(BootstrapListener::serverShutdown);
        signIn.ifPresent(SignInServer::stop);
        try {
            server.stop();
        } catch (Exception e) {
            LOGGER.error(e.getMessage(), e);
        }
    }

    private ServletContextHandler context(ScanResult result, Path webRoot) {
        ServletContextHandler context = new ServletContextHandler(ServletContextHandler.NO_SESSIONS);
        context.setContextPath(CONTEXT_PATH);
        context.setResourceBase(webRoot.toAbsolutePath().toString());
        context.addFilter(X4KeycloakOIDCFilter.class, "/*", EnumSet.of(DispatcherType.REQUEST));
        context.addServlet(new ServletHolder(new ServletContainer(resources(result))), "/rest/*");
        context.addServlet(WebAppServlet.class, "/*");
        return context;
    }

    private ResourceConfig resources(ScanResult result) {
        ResourceConfig config = ResourceConfig.forApplication(new WebappApplication());
        config.register(JacksonFeature.class);
        // Jersey's JSON setup (Jackson, then JAXB annotations), but beans without properties
        // (e.g. ResizeClient) are written as {} as the host does
        ObjectMapper json = new ObjectMapper().disable(SerializationFeature.FAIL_ON_EMPTY_BEANS)
                .registerModule(new JaxbAnnotationModule().setPriority(JaxbAnnotationModule.Priority.SECONDARY));
        config.register(new ContextResolver<ObjectMapper>() {
            @Override
            public ObjectMapper getContext(Class<?> type) {
                return json;
            }
        });
        config.register(AuthFilterFeature.class);
        // the older login's handlers carry no plugin annotation; a WAR scan of the module would find them
        config.register(AuthorizationFilter.class);
        config.register(ModuleAccessFilter.class);
        config.register(ValidateUserService.class);
        for (String annotation : List.of(JaxrsPlugin.class.getName(), JaxrsConfigurationPlugin.class.getName())) {
            for (ClassInfo info : result.getClassesWithAnnotation(annotation)) {
                if (!info.isAbstract() && info.getPackageName().startsWith(MODULE_PACKAGE)) {
                    config.register(info.loadClass());
                }
            }
        }
        return config;
    }
}
