/*
 * Keeps the current info banner alert of each web app in memory. A single-threaded scheduler
 * reloads all apps ten seconds after start and then every 1800 seconds, and requestReload queues
 * an extra run on the same thread. A reload clears the map and, for each web app whose
 * configuration names an info banner process, runs that backend process with empty input and
 * unmarshals its schema-validated result. The lock guarding the map is held for the whole reload,
 * so get waits until a reload has finished.
 */
package de.lanritro.x4.server.webapp.runtime.notifications;

import de.lanritro.integration.util.X4XMLReaderFactory;
import de.lanritro.integration.util.x4documents.X4Document;
import de.lanritro.integration.util.x4documents.X4DocumentFactory;
import de.lanritro.x4.server.shared.webapp.beans.configuration.Configuration;
import de.lanritro.x4.server.shared.xml.schema.SchemaFromJaxb;
import de.lanritro.x4.server.webapp.exception.EmptyProcessResultException;
import de.lanritro.x4.server.webapp.exception.WebAppDataTransformationException;
import de.lanritro.x4.server.webapp.exception.WebAppNotFoundException;
import de.lanritro.x4.server.webapp.rest.BackendCallInformation;
import de.lanritro.x4.server.webapp.rest.X4EngineExecution;
import de.lanritro.x4.server.webapp.rest.beans.ServiceAlertResponse;
import de.lanritro.x4.server.webapp.rest.beans.alert.Alert;
import de.lanritro.x4.server.webapp.runtime.RuntimeProviderFactory;
import de.lanritro.x4.server.webapp.runtime.WebAppRuntime;
import de.lanritro.x4.server.webapp.runtime.WebAppRuntimeProvider;
import de.lanritro.x4.server.webapp.runtime.model.WebAppRuntimeModel;
import de.lanritro.x4.server.webapp.runtime.registrykeys.WebAppKey;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.rmi.RemoteException;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;
import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLStreamException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.xml.sax.SAXException;

public class NotificationsCache extends X4EngineExecution implements Runnable {

    private static final Logger LOGGER = LoggerFactory.getLogger(NotificationsCache.class);

    public static final NotificationsCache INSTANCE = new NotificationsCache();

    private final JAXBContext jaxbResponseContext;

    /**
     * Shared unmarshaller; it is used only during loadAll while alertDataLock is held, so no two
     * threads use it at once.
     */
    private final Unmarshaller jaxbUnmarshaller;

    private final WebAppRuntimeProvider runtime = RuntimeProviderFactory.INSTANCE.webAppRuntimeProvider();

    /**
     * ConcurrentHashMap rejects null values, so a response without an alert makes put throw, and
     * readWebApp logs that app as failed.
     */
    private final Map<String, Alert> cache = new ConcurrentHashMap<>();

    private final ReentrantLock alertDataLock = new ReentrantLock();

    /**
     * One worker thread, so scheduled runs and requested reloads never overlap.
     */
    private ScheduledExecutorService scheduleService;

    private NotificationsCache() {
        try {
            jaxbResponseContext = JAXBContext.newInstance(ServiceAlertResponse.class);

            jaxbUnmarshaller = jaxbResponseContext.createUnmarshaller();
            // Validates responses against a schema generated from the JAXB classes, so malformed
            // alert responses fail unmarshalling.
            jaxbUnmarshaller.setSchema(new SchemaFromJaxb().generateSchema(jaxbResponseContext));

        } catch (JAXBException | SAXException e) {

            // Failures here surface as unchecked exceptions while the class initializes INSTANCE.
            throw new RuntimeException(e);

        }
        scheduleService = Executors.newSingleThreadScheduledExecutor();
    }

    /**
     * Returns the cached notification for the web app.
     *
     * @param appName the name of the web app
     * @return the cached notification or an empty {@link Optional} if there is none
     */
    public Optional<Alert> get(final String appName) {
        alertDataLock.lock();
        try {
            // Apps without a configured banner process, or whose load failed, have no entry and
            // give an empty Optional.
            return Optional.ofNullable(cache.get(appName));
        } finally {
            alertDataLock.unlock();
        }
    }

    public void requestReload() {
        // Queues one immediate full reload behind any run in progress; after stop the executor
        // rejects it with RejectedExecutionException.
        scheduleService.submit(this);
    }

    public void start() {
        // First run after 10 seconds, then every 1800 seconds (30 minutes).
        scheduleService.scheduleAtFixedRate(this, 10, 1800, TimeUnit.SECONDS);
    }

    public void stop() {
        scheduleService.shutdownNow();
    }

    @Override
    public void run() {
        // Without an engine no process can run, so the run is skipped and the previous cache
        // content stays.
        if (getEngine() == null) {
            return;
        }
        // read data
        loadAll();
    }


    private void loadAll() {
        alertDataLock.lock();
        try {
            // Clearing first means apps that were removed or lost their banner process drop out
            // instead of keeping a stale alert.
            cache.clear();
            runtime.getAllWebappKeys().stream().forEach(this::readWebApp);
        } finally {
            alertDataLock.unlock();
        }
    }

    private WebAppRuntime getWebAppRuntime(final String appName, final String lang) {
        // Missing runtimes throw WebAppNotFoundException, which readWebApp catches and logs.
        return runtime.getWebAppRuntime(appName, lang)
                        .orElseThrow(() -> new WebAppNotFoundException(appName));
    }


    private void readWebApp(final WebAppKey webAppKey) {

        try {
            final Optional<Configuration> configOptional =
                            getWebAppRuntime(webAppKey.getAppName(), null).getConfiguration().map(
                                            WebAppRuntimeModel::getModel);

            // Web apps without a configuration get no cache entry.
            if (configOptional.isPresent()) {
                read(webAppKey.getAppName(), configOptional.get());
            }

        } catch (Exception e) {
            // One app failing is logged by name with its exception and leaves that app without an
            // entry. The other apps are still read.
            LOGGER.error("Error reading alerts for {} WebApp", webAppKey.getAppName(), e);
        }


    }

    private void read(final String appName, final Configuration configuration)
                    throws RemoteException, XMLStreamException, JAXBException {
        final String backendProcess = configuration.getNotifications().getInfoBannerProcess();

        // With no banner process configured, the app gets no entry.
        if (backendProcess == null) {
            return;
        }

        // Fetches the runtime a second time to resolve where the named process runs and how it is
        // called.
        final BackendCallInformation processPath =
                        getProcessLocation(getWebAppRuntime(appName, null), backendProcess);

        cache.put(appName, alertRequest(processPath).getAlert());

    }

    private ServiceAlertResponse alertRequest(final BackendCallInformation processPath)
                    throws RemoteException, XMLStreamException, JAXBException {
        final ServiceAlertResponse alert;

        // Only x4process calls are executed; any other call type yields an empty response instead
        // of a backend call.
        if (processPath.getType() == BackendCallInformation.CallType.x4process) {
            // an empty process input document
            final X4Document processInput =
                            X4DocumentFactory
                                            .createX4Document(new ByteArrayOutputStream().toByteArray(), null, null);
            // execution of the process
            final X4Document resultAsX4Document =
                            executeProcess(processPath.getLocation(), processInput, createEngineContext())
                                            .getResultAsX4Document();


            // An empty result is reported as its own exception, naming the process, rather than
            // failing inside the XML parser.
            if (resultAsX4Document.getAsByteArray().length == 0) {
                throw new EmptyProcessResultException(processPath.getLocation());
            }

            try (InputStream processResultAsInputStream = resultAsX4Document.getAsInputStream()) {
                // convert the result of the process into our instance document object
                final XMLEventReader reader = X4XMLReaderFactory.createXMLInputFactory()
                                .createXMLEventReader(processResultAsInputStream);
                // Schema validation happens during this unmarshal, so invalid responses throw
                // JAXBException.
                alert = (ServiceAlertResponse) jaxbUnmarshaller.unmarshal(reader);
            } catch (IOException e) {
                // An IOException from the result stream is wrapped as a data transformation
                // failure.
                throw new WebAppDataTransformationException("Data transformation failed", e);
            }

        } else {
            alert = new ServiceAlertResponse();
        }
        return alert;

    }

}
