/*
 * Lists whether a URL is external or internal, each written to XML under the same lowercase text
 * as its constant.
 */
package de.lanritro.x4.server.webapp.rest.beans.properties;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;

@XmlEnum
public enum URLPropertyType {
    @XmlEnumValue("external")
    external,
    @XmlEnumValue("internal")
    internal;
}
