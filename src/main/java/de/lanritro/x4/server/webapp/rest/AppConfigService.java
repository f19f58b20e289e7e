/*
 * Returns the complete parsed model of one web app as JSON through the inherited
 * checkIfModifiedAndExecute. It passes the loader from the shared WebAppConfigController and the
 * web app's own last modification in epoch millis.
 */
package de.lanritro.x4.server.webapp.rest;

import de.lanritro.x4.server.webapp.WebAppConfigController;

import io.swagger.v3.oas.annotations.Hidden;

import javax.servlet.http.HttpServletRequest;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

/**
 * API that provides the complete pre parsed model of a single app.
 *
 */
@Hidden
@Path("/appconfig/")
@Produces({MediaType.APPLICATION_JSON})
public class AppConfigService extends ConfigService {

    // Public path parameter names; only appName is bound by this resource, module and componentId
    // are just declared here.
    public static final String WEBAPP_PATHPARAM = "appName";
    public static final String WEBAPP_MODULE_PATHPARAM = "module";
    public static final String WEBAPP_COMPONENT_PATHPARAM = "componentId";

    private final WebAppConfigController modelConverter = WebAppConfigController.INSTANCE;

    @Context
    private HttpServletRequest request;

    /**
     * Collects all parsed resources of a webApp, answering unchanged requests based on the webApp's last modification.
     */
    @GET
    @Path("/{" + WEBAPP_PATHPARAM + "}")
    public Response webapp(@PathParam(WEBAPP_PATHPARAM) String appName) {
        return checkIfModifiedAndExecute(request, appName, modelConverter::loadWebApp, webAppRuntime -> webAppRuntime.getWebApp().getLastModifiedAsEpochMillis());
    }

}
