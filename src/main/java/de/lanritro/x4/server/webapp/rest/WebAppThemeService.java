/*
 * JAX-RS resource under /webapp/theme that hands each request to its own WebAppThemeController and
 * reads and writes XML or JSON. Callers must be authenticated and hold one of the two listed
 * privileges. The Swagger annotations document a bearer JWT scheme.
 */
package de.lanritro.x4.server.webapp.rest;

import de.lanritro.x4.auth.api.AuthenticationRequired;
import de.lanritro.x4.auth.api.AuthorizationRequired;
import de.lanritro.x4.core.api.config.JaxrsConfigurationPlugin;
import de.lanritro.x4.server.shared.webapp.theming.Theme;
import de.lanritro.x4.server.webapp.rest.beans.ThemeByIdWrapper;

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

@Path("/webapp/theme")
@Tag(name = "Web App Theme Configuration", description = "Update or list Web App Theme files which are located in the X4 Repository or in a Project.")
@Produces({ "application/xml", "application/json" })
@Consumes({ "application/xml", "application/json" })
@AuthenticationRequired
@AuthorizationRequired(oneOfPrivileges = { "x4_dev_access", "x4_admin_access" })
@SecurityScheme(name = "basicAuth", type = SecuritySchemeType.HTTP, scheme = "bearer", bearerFormat = "JWT")
@SecurityRequirement(name = "basicAuth")
@JaxrsConfigurationPlugin
public class WebAppThemeService {

	@Context private HttpServletRequest request;

	// One controller per resource instance, so each instance gets the configuration manager that
	// the controller fetches when it is constructed.
	private final WebAppThemeController themeController = new WebAppThemeController();

	@GET
	@Operation(summary = "Lists all Web App Themes in repository")
	public ThemeByIdWrapper listWebAppThemes() {
		return themeController.listWebAppThemes();
	}

	@GET
	@Path("/{id}")
	@Operation(summary = "Returns theme with given id")
	public Theme getThemeById(@PathParam("id") UUID id) {
		// An unknown id still yields status 200 with an empty Theme, because the controller
		// returns one instead of failing.
		return themeController.findThemesById(id);
	}

	@PUT
	@Path("/{id}")
	@Operation(summary = "Updates Theme with given id")
	public Response updateTheme(@PathParam("id") UUID id, Theme themeInput) {
		// A failed update surfaces as WebAppConfigurationException and becomes a 500 response
		// through WebappExceptionMappper; on success the response is 200 with no body.
		themeController.updateTheme(id, themeInput);

		return Response.ok().build();
	}

}
