/*
 * Base of the answers the server returns to the browser. It holds the message, and asResponse
 * wraps the bean itself as a JSON entity with the status the subclass chooses. Subclasses differ
 * in status and body, and the Implementations list pairs each backend answer class with the client
 * bean that stands for it.
 */
package de.lanritro.x4.server.webapp.beans;

import de.lanritro.x4.server.webapp.mapper.Implementation;
import de.lanritro.x4.server.webapp.mapper.Implementations;
import de.lanritro.x4.server.webapp.rest.beans.ServiceErrorResponse;
import de.lanritro.x4.server.webapp.rest.beans.ServiceSuccessResponse;

import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

/**
 * Client form of a process or backend answer, sent to the browser as JSON. The message is already
 * translated.
 */
@Implementations({
	@Implementation(source = ServiceSuccessResponse.Ok.class, target = ServiceResponseOkClient.class),
	@Implementation(source = ServiceSuccessResponse.OkList.class, target = ServiceResponseOkListClient.class),
	@Implementation(source = ServiceErrorResponse.Error.class, target = ServiceResponseErrorClient.class)
})
public abstract class ServiceResponseClient {
	private String message;

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	/**
	 * The HTTP answer carrying this bean as JSON, with the status of its kind.
	 */
	public Response asResponse() {
		// The status is read from responseStatus on every call, so Error answers go out as 400 and
		// Ok and OkList answers as 200.
		return Response.status(responseStatus()).entity(this).type(MediaType.APPLICATION_JSON_TYPE).build();
	}

	protected abstract Response.Status responseStatus();

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((message == null) ? 0 : message.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Comparing exact classes keeps an Error and an Ok with the same message unequal.
		if (getClass() != obj.getClass())
			return false;
		ServiceResponseClient other = (ServiceResponseClient) obj;
		if (message == null) {
			if (other.message != null)
				return false;
		} else if (!message.equals(other.message))
			return false;
		return true;
	}
}
