/*
 * Turns WebAppConfigurationException into an HTTP status with no body. NotFoundException gives 404
 * and NotImplementedException gives 501, and both log only the message as a warning. Any other
 * subtype gives 500 and logs the message together with the stack trace.
 */
package de.lanritro.x4.server.webapp.rest;

import de.lanritro.x4.core.api.JaxrsPlugin;
import de.lanritro.x4.server.webapp.exception.NotFoundException;
import de.lanritro.x4.server.webapp.exception.NotImplementedException;
import de.lanritro.x4.server.webapp.exception.WebAppConfigurationException;

import javax.ws.rs.core.Response;
import javax.ws.rs.ext.ExceptionMapper;
import javax.ws.rs.ext.Provider;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Provider
@JaxrsPlugin
public class WebappExceptionMappper implements ExceptionMapper<WebAppConfigurationException>{
	private final static Logger LOGGER = LoggerFactory.getLogger(WebappExceptionMappper.class);

	@Override
	public Response toResponse(WebAppConfigurationException ex) {
		if (ex instanceof NotFoundException) {
			LOGGER.warn(ex.getMessage());
			return Response.status(Response.Status.NOT_FOUND).build();
		}
		if (ex instanceof NotImplementedException) {
			LOGGER.warn(ex.getMessage());
			return Response.status(Response.Status.NOT_IMPLEMENTED).build();
		}
		// Reached only when neither subtype check matched, which is why this branch logs at error
		// level with the full exception.
		LOGGER.error(ex.getMessage(), ex);
		return Response.status(Response.Status.INTERNAL_SERVER_ERROR).build();
	}
}
