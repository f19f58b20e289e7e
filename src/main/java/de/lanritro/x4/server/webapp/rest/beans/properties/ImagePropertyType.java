package de.lanritro.x4.server.webapp.rest.beans.properties;

import javax.xml.bind.annotation.XmlEnum;

/**
 * Possible option to define how the source of an image property can be resolved.
 * 
 * base64 => the image data is provided directly, base64 encoded
 * 
 */
@XmlEnum
public enum ImagePropertyType {
    base64,
    resource,
    external
}
