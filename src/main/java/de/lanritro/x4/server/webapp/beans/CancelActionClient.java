/*
 * Declares a visible action named CancelAction for the API, adding no state.
 */
package de.lanritro.x4.server.webapp.beans;

import de.lanritro.x4.server.webapp.mapper.ApiName;

@ApiName("CancelAction")
public class CancelActionClient extends VisibleActionClient {

}
