package de.lanritro.x4.server.webapp.beans;

import de.lanritro.x4.server.webapp.mapper.ApiName;

/**
 * A button uploading a file. Adds no members.
 */
@ApiName("UploadAction")
public class UploadActionClient extends VisibleActionClient {
}
