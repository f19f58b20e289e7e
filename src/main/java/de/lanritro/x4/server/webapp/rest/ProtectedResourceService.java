/*
 * Resource endpoints under /auth/resources that require an authenticated user; all behaviour is
 * inherited from ResourceService.
 */
package de.lanritro.x4.server.webapp.rest;

import de.lanritro.x4.auth.api.AuthenticationRequired;

import io.swagger.v3.oas.annotations.Hidden;

import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;

@Hidden
@Path("/auth/resources/{appName}/{componentId}")
@Produces(MediaType.APPLICATION_JSON)
@AuthenticationRequired()
public class ProtectedResourceService extends ResourceService {
}
