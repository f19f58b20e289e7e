/*
 * REST resource for listing, reading and replacing web app configurations, with each call
 * delegated to one WebAppConfigurationController. The class annotations require an authenticated
 * caller holding either the dev or the admin access privilege, and accept and return XML or JSON.
 */
package de.lanritro.x4.server.webapp.rest;

import de.lanritro.x4.auth.api.AuthenticationRequired;
import de.lanritro.x4.auth.api.AuthorizationRequired;
import de.lanritro.x4.core.api.config.JaxrsConfigurationPlugin;
import de.lanritro.x4.server.webapp.rest.beans.WacByIdWrapper;
import de.lanritro.x4.server.webapp.rest.beans.WacIdUpdateBean;
import de.lanritro.x4.server.webapp.rest.beans.WacUpdateBean;

import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.enums.SecuritySchemeType;
import io.swagger.v3.oas.annotations.security.SecurityRequirement;
import io.swagger.v3.oas.annotations.security.SecurityScheme;
import io.swagger.v3.oas.annotations.tags.Tag;

import java.util.UUID;

import javax.servlet.http.HttpServletRequest;
import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.PUT;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.Response;

@Path("/webapp/configuration")
@Tag(name = "Web App Configuration", description="Update or list Web App Configuration files which are located in the X4 Repository or in a Project.")
@Produces({ "application/xml", "application/json" })
@Consumes({ "application/xml", "application/json" })
@AuthenticationRequired
@AuthorizationRequired(oneOfPrivileges = { "x4_dev_access", "x4_admin_access" })
@SecurityScheme(name = "basicAuth", type = SecuritySchemeType.HTTP, scheme = "bearer", bearerFormat = "JWT")
@SecurityRequirement(name = "basicAuth")
@JaxrsConfigurationPlugin
public class WebAppConfigurationService {
	@Context
	private HttpServletRequest request;

	// One controller for each resource instance; it holds the configuration manager and the
	// runtime provider used by the calls below.
	private final WebAppConfigurationController wacController = new WebAppConfigurationController();

	@Operation(summary = "Lists all Web App Configurations in Repository")
	@GET
	public WacByIdWrapper listWebAppConfigurations() {
		return wacController.listWebAppConfigurations();
	}

	@Operation(summary = "Returns confuguration with provided id")
	@GET
	@Path("/{id}")
	public WacUpdateBean getWacById(@PathParam("id") UUID id) {
		return wacController.findWacById(id);
	}

	@Operation(summary = "Updates configuration with provided id")
	@PUT
	@Path("/{id}")
	public Response updateWac(@PathParam("id") UUID id, WacUpdateBean wacInput) {
		// The id comes from the path and is attached to the body bean, so the client does not send
		// it in the body.
		final WacIdUpdateBean wacUpdate = new WacIdUpdateBean();
		wacUpdate.setWebAppConfiguration(wacInput);
		wacUpdate.setId(id);
		wacController.updateWac(wacUpdate);

		// Success answers 200 with no entity; a failed store surfaces from the controller as
		// WebAppConfigurationException instead.
		return Response.ok().build();
	}
}
