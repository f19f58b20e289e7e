/*
 * SinglePropertyElementClient subclass with no members of its own, marked only with @ApiName.
 */
package de.lanritro.x4.server.webapp.beans.forms;

import de.lanritro.x4.server.webapp.mapper.ApiName;

@ApiName("LabelComponent")
public class LabelClient extends SinglePropertyElementClient{

}
