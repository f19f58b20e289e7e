/*
 * Answers a GET on /user/validate/{appName} with an OK response carrying the entity true. The
 * appName value is bound but never read, and the method is marked AuthorizationRequired.
 */
package de.lanritro.x4.server.webapp.rest;

import de.lanritro.Copyright;

import io.swagger.v3.oas.annotations.Hidden;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.core.Response;

@Copyright("Copyright by Example Vendor. All rights reserved.")
@Hidden
@Path("/user/validate/{appName}")
public class ValidateUserService {

	@AuthorizationFilter.AuthorizationRequired
	@GET
    public Response validate(@PathParam("appName") String appName) {
    	return Response.ok().entity(true).build();
	}
}
