/*
 * Protected variant of the module endpoints: callers must be authenticated, and
 * ModuleAccessContextResolver decides per request whether the user may reach the module or
 * component.
 */
package de.lanritro.x4.server.webapp.rest;

import de.lanritro.x4.auth.api.AuthenticationRequired;
import de.lanritro.x4.auth.api.AuthorizationRequired;

import io.swagger.v3.oas.annotations.Hidden;

import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;

@Hidden
@Path("/auth/appconfig")
@Produces(MediaType.APPLICATION_JSON)
@AuthenticationRequired
@AuthorizationRequired(contextResolver = ModuleAccessContextResolver.class)
public class ProtectedModuleService extends ModuleService {
}
