/*
 * Declares no members of its own; all state and behaviour come from VisibleActionClient.
 */
package de.lanritro.x4.server.webapp.beans;

import de.lanritro.x4.server.webapp.mapper.ApiName;

@ApiName("ForgotPasswordAction")
public class ForgotPasswordActionClient extends VisibleActionClient {

}
