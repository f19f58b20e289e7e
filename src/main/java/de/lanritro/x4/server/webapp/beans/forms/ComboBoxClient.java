package de.lanritro.x4.server.webapp.beans.forms;

import de.lanritro.x4.server.webapp.mapper.ApiName;

/**
 * Adds no members; it differs from DropdownClient only by class and API name.
 */
@ApiName("ComboBoxComponent")
public class ComboBoxClient extends DropdownClient {
}
