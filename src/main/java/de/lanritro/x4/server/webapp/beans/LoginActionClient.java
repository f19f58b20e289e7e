package de.lanritro.x4.server.webapp.beans;

import de.lanritro.x4.server.webapp.mapper.ApiName;

/**
 * A button signing the user in. Adds no members.
 */
@ApiName("LoginAction")
public class LoginActionClient extends VisibleActionClient {
}
