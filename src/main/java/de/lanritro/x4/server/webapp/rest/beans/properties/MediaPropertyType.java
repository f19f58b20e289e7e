/*
 * Lists the three media source kinds, base64, resource and external, which are bound to XML by
 * their constant names.
 */
package de.lanritro.x4.server.webapp.rest.beans.properties;

import javax.xml.bind.annotation.XmlEnum;

@XmlEnum
public enum MediaPropertyType {
	base64, resource, external;
}
