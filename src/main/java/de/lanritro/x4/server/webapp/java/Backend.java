/*
 * Keeps process-wide registries that map an app name plus a call or resource name to a backend
 * execution or a classpath resource. Apps register entries under an ExecutionKey, and callBackend
 * and getResource build the same key from the two names to find them, throwing a configuration
 * exception when nothing is registered. Both maps are concurrent maps shared through the single
 * INSTANCE.
 */
package de.lanritro.x4.server.webapp.java;

import com.google.common.annotations.VisibleForTesting;
import com.google.common.base.Preconditions;

import de.lanritro.x4.server.webapp.exception.BackendCallNotFoundException;
import de.lanritro.x4.server.webapp.exception.BackendResourceNotFoundException;
import de.lanritro.x4.server.webapp.rest.beans.Request;
import de.lanritro.x4.server.webapp.rest.beans.ServiceErrorResponse;
import de.lanritro.x4.server.webapp.rest.beans.ServiceResponse;

import java.io.InputStream;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

public class Backend {
    public static final Backend INSTANCE = new Backend();

    private final Map<ExecutionKey, BackendExecution> executions = new ConcurrentHashMap<>();
    private final Map<ExecutionKey, String> resources = new ConcurrentHashMap<>();

    public void registerExecution(ExecutionKey key, BackendExecution execution) {
        // A second registration of the same key fails with IllegalArgumentException instead of
        // replacing the earlier execution.
        Preconditions.checkArgument(!executions.containsKey(key), "a backend call with key " + key + " is already registered");
        executions.put(key, execution);
    }

    public void registerResource(ExecutionKey key, String classpath) {
        Preconditions.checkArgument(!resources.containsKey(key), "a resource with key " + key + " is already registered");
        resources.put(key, classpath);
    }

    /**
     * Removes every execution whose key carries this app name; resources registered for the app
     * are left in place.
     */
    public void deregisterExecution(String appName) {
        // Matching keys are gathered into a list first and removed in a separate pass afterwards.
        final List<ExecutionKey> keys = executions.keySet().stream()
                .filter(e -> e.getAppName().equals(appName))
                .collect(Collectors.toList());
        keys.forEach(executions::remove);
    }

    public boolean isRegistered(ExecutionKey key) {
        return executions.containsKey(key);
    }

    public ServiceResponse callBackend(String appName, String executionName, Request request) {
        // The lookup builds a new key from the two names, so it finds an entry only if
        // ExecutionKey compares by value.
        final BackendExecution call = executions.get(new ExecutionKey(appName, executionName));

        if (call == null) {
            throw new BackendCallNotFoundException(appName, executionName);
        }

        // Any exception thrown by the execution becomes an error response carrying its message, so
        // callers get an exception only for an unregistered call.
        try {
            return call.execute(request);
        } catch (Exception e) {
            return new ServiceErrorResponse.Error(e.getMessage());
        }
    }

    public InputStream getResource(String appName, String name) {
        final String classpath = resources.get(new ExecutionKey(appName, name));

        if (classpath == null) {
            throw new BackendResourceNotFoundException(appName, name);
        }

        // Resolved through this class, so a path without a leading slash is relative to this
        // class's package; a missing resource yields null, not an exception.
        return getClass().getResourceAsStream(classpath);
    }

    @VisibleForTesting
    protected void clear() {
        executions.clear();
    }
}
