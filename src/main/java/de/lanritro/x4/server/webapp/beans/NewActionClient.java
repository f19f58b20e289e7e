/*
 * Adds no members to VisibleActionClient; only its ApiName annotation sets it apart.
 */
package de.lanritro.x4.server.webapp.beans;

import de.lanritro.x4.server.webapp.mapper.ApiName;

@ApiName("NewAction")
public class NewActionClient extends VisibleActionClient {

}
