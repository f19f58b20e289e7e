package de.lanritro.x4.server.webapp.beans;

import de.lanritro.x4.server.webapp.mapper.ApiName;

/**
 * A button reloading data. Adds no members.
 */
@ApiName("ReloadAction")
public class ReloadActionClient extends VisibleActionClient {
}
