/*
 * Stand-in for the host's adapter framework: the host program is not part of this module.
 */
package de.lanritro.integration.adapter.core;

import de.lanritro.integration.adapter.annotations.AdapterOperation;
import de.lanritro.integration.server.license.Reaction;
import de.lanritro.integration.server.license.RequiresLicense;
import de.lanritro.x4.server.host.LicenseService;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Calls an adapter operation the way the host's process engine does: finds the public method with
 * {@link AdapterOperation#name()}, checks the adapter's {@link RequiresLicense} against the licence
 * stand-in (which always refuses; with {@code Reaction.Log} the refusal is logged and the operation runs
 * anyway, with any other reaction the call fails), calls the method and then {@link Adapter#cleanup()}.
 * <p>
 * Set the context first as the host does: the project of the process with
 * {@link BaseAdapter#setProjectExplorer} and the process placeholders with
 * {@link de.lanritro.integration.adapter.placeholder.PlaceholderUtils#setProcessContextPlaceholders};
 * fill the configuration bean ({@link Adapter#getConfigurationBean()}) through its setters.
 */
public final class AdapterRunner {

    private static final Logger LOGGER = LoggerFactory.getLogger(AdapterRunner.class);

    private AdapterRunner() {
    }

    /**
     * @param arguments the operation's arguments (none, an X4Document, an Id or an input bean)
     * @return the operation's result, null for a void operation
     * @throws AdapterExecutionException for an unknown operation, a refused licence that is not only
     *         logged, or a checked exception of the operation; runtime exceptions of the operation pass
     *         unchanged
     * @throws AdapterException from {@link Adapter#cleanup()}
     */
    public static Object execute(Adapter adapter, String operationName, Object... arguments) throws AdapterException {
        Class<?> type = adapter.getClass();
        Method operation = Arrays.stream(type.getMethods())
                .filter(m -> m.isAnnotationPresent(AdapterOperation.class))
                .filter(m -> m.getAnnotation(AdapterOperation.class).name().equals(operationName))
                .findFirst()
                .orElseThrow(() -> new AdapterExecutionException("No operation '" + operationName + "' in " + type.getName()));
        RequiresLicense licence = type.getAnnotation(RequiresLicense.class);
        if (licence != null && !LicenseService.INSTANCE.isLicensed()) {
            if (licence.violationReaction() == Reaction.Log) {
                LOGGER.warn("Licence refused for adapter {}: the violation is logged and the operation '{}' runs anyway",
                        type.getName(), operationName);
            } else {
                throw new AdapterExecutionException("Licence refused for adapter " + type.getName());
            }
        }
        try {
            return operation.invoke(adapter, arguments);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new AdapterExecutionException(String.valueOf(cause.getMessage()), cause);
        } catch (IllegalAccessException e) {
            throw new AdapterExecutionException(e.getMessage(), e);
        } finally {
            adapter.cleanup();
        }
    }
}
