/*
 * Dropdown written as ComboBoxAutocomplete. It adds no fields, so only the element name tells it
 * apart from ComboBox.
 */
package de.lanritro.x4.server.shared.webapp.beans.forms;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "ComboBoxAutocomplete")
@XmlAccessorType(XmlAccessType.FIELD)
public class ComboBoxAutocomplete extends Dropdown {
}
