/*
 * Two format versions, mapped to XML by their constant names.
 */
package de.lanritro.x4.server.shared.webapp.beans.configuration.status;

import javax.xml.bind.annotation.XmlEnum;

/**
 * The data format exchanged with the processes; V2 is the simple data transport format.
 */
@XmlEnum
public enum DataFormatVersion {

	V1, V2
}
