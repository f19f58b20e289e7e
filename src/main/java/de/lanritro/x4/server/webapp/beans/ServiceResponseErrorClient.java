/*
 * Supplies the status asResponse uses for a failed answer; it keeps only the inherited message, so
 * the body carries nothing else.
 */
package de.lanritro.x4.server.webapp.beans;

import de.lanritro.x4.server.webapp.mapper.ApiName;

import javax.ws.rs.core.Response;

/**
 * A failed answer; the message tells the user why. It is sent with status 400.
 */
@ApiName("Error")
public class ServiceResponseErrorClient extends ServiceResponseClient {

	@Override
	protected Response.Status responseStatus() {
		return Response.Status.BAD_REQUEST;
	}
}
