/*
 * A single backend call: it takes a request and produces the service response that Backend
 * returns.
 */
package de.lanritro.x4.server.webapp.java;

import de.lanritro.x4.server.webapp.rest.beans.Request;
import de.lanritro.x4.server.webapp.rest.beans.ServiceResponse;

public interface BackendExecution {

    ServiceResponse execute(Request request);
}
