package de.lanritro.x4.server.webapp.beans;

import de.lanritro.x4.server.webapp.mapper.ApiName;

/**
 * A successful answer whose body is a list: every entry is one object.
 */
@ApiName("OkList")
public class ServiceResponseOkListClient extends ServiceResponseOkClient {
}
