/*
 * Abstract JAX-RS resource that serves a web app's module list, a single module and a single
 * component. Each endpoint hands ConfigService's checkIfModifiedAndExecute a loader plus a
 * last-modified supplier for the app's runtime. Subclasses supply the base path and the public or
 * protected guards.
 */
package de.lanritro.x4.server.webapp.rest;

import de.lanritro.x4.server.webapp.WebAppConfigController;
import de.lanritro.x4.server.webapp.beans.ModuleClient;
import de.lanritro.x4.server.webapp.runtime.WebAppRuntime;

import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.util.List;
import java.util.Optional;

import javax.servlet.http.HttpServletRequest;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.Response;

public abstract class ModuleService extends ConfigService {

    private final WebAppConfigController modelConverter = WebAppConfigController.INSTANCE;

    /**
     * Injected request used by module and component; modules receives its own request as a
     * parameter instead.
     */
    @Context
    private HttpServletRequest request;

    @GET
    @Path("/{appName}/modules")
    public Response modules(@PathParam("appName") String appName, @Context HttpServletRequest request) {
        // The last-modified value is always the current time, and checkModulesAvailability is
        // passed as an extra check on the loaded modules.
        return checkIfModifiedAndExecute(request, appName, modelConverter::loadModules,
                ignored -> LocalDateTime.now().atOffset(ZoneOffset.UTC).toInstant().toEpochMilli(),
                this::checkModulesAvailability);
    }

    @GET
    @Path("/{appName}/modules/{module}")
    public Response module(@PathParam("appName") String appName, @PathParam("module") String module) {
        // Uses the web app's own last-modified time, so this response tracks changes to the app
        // model.
        return checkIfModifiedAndExecute(request, appName, webApp -> modelConverter.loadModule(webApp, module),
                webApp -> webApp.getWebApp().getLastModifiedAsEpochMillis());
    }

    @GET
    @Path("/{appName}/component/{componentId}")
    public Response component(@PathParam("appName") String appName, @PathParam("componentId") String componentId) {
        return checkIfModifiedAndExecute(request, appName, webApp -> modelConverter.loadComponent(webApp, componentId),
                webApp -> getLastModificationOfComponent(webApp, componentId));
    }

    /**
     * Determines the last modification time of the component.
     * @param webApp The web app to retrieve the component from.
     * @param componentId The ID of the component.
     * @return the current time in milliseconds since epoch, so the component is always treated as modified.
     */
    private long getLastModificationOfComponent(WebAppRuntime webApp, String componentId) {
        return System.currentTimeMillis();
    }

    private Optional<Response> checkModulesAvailability(final List<ModuleClient> clientModules) {
        // allMatch is true for an empty list, so an app with no modules also gets 403, as does one
        // where every module has no components.
        if (clientModules.stream().allMatch(module -> module.getComponents().isEmpty())) {
            return Optional.of(Response.status(Response.Status.FORBIDDEN).build());
        } else {
            // An empty Optional means this check supplies no replacement response.
            return Optional.empty();
        }
    }
}
