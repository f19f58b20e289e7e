/*
 * Plain combo box; every setting comes from Dropdown, and only the XML element name ComboBox is
 * added.
 */
package de.lanritro.x4.server.shared.webapp.beans.forms;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "ComboBox")
@XmlAccessorType(XmlAccessType.FIELD)
public class ComboBox extends Dropdown {
}
