/*
 * Serves the alert held in NotificationsCache for a named web app, wrapped in a
 * ServiceAlertResponse. The response is always 200, with the alert left unset when none is cached.
 */
package de.lanritro.x4.server.webapp.rest;

import de.lanritro.x4.core.api.JaxrsPlugin;
import de.lanritro.x4.server.webapp.rest.beans.ServiceAlertResponse;
import de.lanritro.x4.server.webapp.rest.beans.alert.Alert;
import de.lanritro.x4.server.webapp.runtime.notifications.NotificationsCache;

import io.swagger.v3.oas.annotations.Hidden;

import java.util.Optional;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

@Hidden
@Path("/notifications/")
@Produces(MediaType.APPLICATION_JSON)
@JaxrsPlugin
public class NotificationService {

    public static final String WEBAPP_PATHPARAM = "appName";

    @GET
    @Path("/alerts/{appName}")
    public Response alerts(@PathParam(WEBAPP_PATHPARAM) String appName) {
        ServiceAlertResponse serviceAlertResponse = new ServiceAlertResponse();
        Optional<Alert> alert = NotificationsCache.INSTANCE.get(appName);
        // A missing alert still yields an empty ServiceAlertResponse rather than an error status.
        if (alert.isPresent()) {
            serviceAlertResponse.setAlert(alert.get());
        }
        return Response.ok(serviceAlertResponse).build();
    }
}
