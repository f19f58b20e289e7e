/*
 * Constant names are written unchanged as the XML attribute values.
 */
package de.lanritro.x4.server.shared.webapp.beans;

import javax.xml.bind.annotation.XmlEnum;

/**
 * Side of the label the icon of an action is shown on.
 */
@XmlEnum
public enum ActionIconPosition {

	left, right
}
