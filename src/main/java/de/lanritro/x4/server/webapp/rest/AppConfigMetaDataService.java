/*
 * Serves single sections of a web app's parsed configuration as JSON: available languages,
 * imprint, data protection statement, theme, messages, login and configuration. The first four
 * hand the inherited checkIfModifiedAndExecute the request, the app name, a loader from the shared
 * WebAppConfigController and a function that yields the section's last modification in epoch
 * millis. The last three resolve the WebAppRuntime themselves for the language in the
 * Content-Language header. They build the body on every call, send the language back as ETag and
 * send a numeric last-modified header.
 */
package de.lanritro.x4.server.webapp.rest;

import de.lanritro.x4.server.webapp.WebAppConfigController;
import de.lanritro.x4.server.webapp.exception.WebAppNotFoundException;
import de.lanritro.x4.server.webapp.runtime.WebAppRuntime;
import de.lanritro.x4.server.webapp.runtime.model.WebAppRuntimeModel;

import io.swagger.v3.oas.annotations.Hidden;

import javax.servlet.http.HttpServletRequest;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.HttpHeaders;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

/**
 * API that provides access to certain sections of the appconfig
 *
 */
@Hidden
@Path("/metadata/")
@Produces({MediaType.APPLICATION_JSON})
public class AppConfigMetaDataService extends ConfigService {

    // Injected per request by JAX-RS. Its Content-Language header picks the runtime language in
    // the last three endpoints.
    @Context
    private HttpServletRequest request;

    private final WebAppConfigController modelConverter = WebAppConfigController.INSTANCE;

    @GET
    @Path("/languages/{appName}")
    public Response languages(@PathParam("appName") String appName) {
        // The translation model is read without an Optional, so every runtime is expected to carry
        // one. The optional sections below report -1 when absent.
        return checkIfModifiedAndExecute(request, appName, modelConverter::loadAvailableLanguages, webAppRuntime -> webAppRuntime.getTranslation().getLastModifiedAsEpochMillis());
    }

    @GET
    @Path("/imprint/{appName}")
    public Response imprint(@PathParam("appName") String appName) {
        // An app without an imprint reports -1 as its modification time instead of failing. dpr
        // and theme follow the same rule.
        return checkIfModifiedAndExecute(request, appName, modelConverter::loadImprint, webAppRuntime -> webAppRuntime.getImprint().map(WebAppRuntimeModel::getLastModifiedAsEpochMillis).orElse(-1L));
    }

    @GET
    @Path("/dpr/{appName}")
    public Response dpr(@PathParam("appName") String appName) {
        return checkIfModifiedAndExecute(request, appName, modelConverter::loadDPR, webAppRuntime -> webAppRuntime.getDataProtectionStatement().map(WebAppRuntimeModel::getLastModifiedAsEpochMillis).orElse(-1L));
    }

    @GET
    @Path("/theme/{appName}")
    public Response theme(@PathParam("appName") String appName) {
        return checkIfModifiedAndExecute(request, appName, modelConverter::loadTheme, webAppRuntime -> webAppRuntime.getTheme().map(WebAppRuntimeModel::getLastModifiedAsEpochMillis).orElse(-1L));
    }

    @GET
    @Path("/messages/{appName}")
    public Response messages(@PathParam("appName") String appName) {
        // An unknown app name, or no runtime for the requested language, ends in
        // WebAppNotFoundException.
        final WebAppRuntime webAppContext = runtime.getWebAppRuntime(appName, request.getHeader(HttpHeaders.CONTENT_LANGUAGE))
                .orElseThrow(() -> new WebAppNotFoundException(appName));
        // No modification check happens here. The raw epoch millis of the whole web app, not of
        // the messages, go out as last-modified.
        return Response.ok(modelConverter.loadMessages(webAppContext))
                .header("last-modified", webAppContext.getWebApp().getLastModifiedAsEpochMillis())
                .header(HttpHeaders.ETAG, request.getHeader(HttpHeaders.CONTENT_LANGUAGE))
                .build();
    }

    @GET
    @Path("/loginConfig/{appName}")
    public Response login(@PathParam("appName") String appName) {
        final WebAppRuntime webAppContext = runtime.getWebAppRuntime(appName, request.getHeader(HttpHeaders.CONTENT_LANGUAGE))
                .orElseThrow(() -> new WebAppNotFoundException(appName));
        // The timestamp comes from the login section, or -1 when the app has none; configuration
        // below works the same way.
        return Response.ok(modelConverter.loadLogin(webAppContext))
                .header("last-modified", webAppContext.getLogin().map(WebAppRuntimeModel::getLastModifiedAsEpochMillis).orElse(-1L))
                .header(HttpHeaders.ETAG, request.getHeader(HttpHeaders.CONTENT_LANGUAGE))
                .build();
    }

    @GET
    @Path("/configuration/{appName}")
    public Response configuration(@PathParam("appName") String appName) {
        final WebAppRuntime webAppContext = runtime.getWebAppRuntime(appName, request.getHeader(HttpHeaders.CONTENT_LANGUAGE))
                .orElseThrow(() -> new WebAppNotFoundException(appName));
        return Response.ok(modelConverter.loadConfiguration(webAppContext))
                .header("last-modified", webAppContext.getConfiguration().map(WebAppRuntimeModel::getLastModifiedAsEpochMillis).orElse(-1L))
                .header(HttpHeaders.ETAG, request.getHeader(HttpHeaders.CONTENT_LANGUAGE))
                .build();
    }

}
