/*
 * Enumerates the two alert kinds, info and error, for JAXB binding by their constant names.
 */
package de.lanritro.x4.server.webapp.rest.beans.alert;

import javax.xml.bind.annotation.XmlEnum;

@XmlEnum
public enum AlertType {info, error}
