/*
 * Unauthenticated resource endpoints, with every method guarded by the class-level public web app
 * check.
 */
package de.lanritro.x4.server.webapp.rest;

import io.swagger.v3.oas.annotations.Hidden;

import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;

@Hidden
@Path("/resources/{appName}/{componentId}")
@Produces(MediaType.APPLICATION_JSON)
@VerifyPublicWebAppFilter.VerifyPublicWebApp
public class PublicResourceService extends ResourceService {
}
