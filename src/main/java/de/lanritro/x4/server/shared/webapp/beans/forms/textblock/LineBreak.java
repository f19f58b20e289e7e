/*
 * Empty root element, written as <LineBreak/>, that marks a break inside a Paragraph's mixed
 * content.
 */
package de.lanritro.x4.server.shared.webapp.beans.forms.textblock;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "LineBreak")
@XmlAccessorType(XmlAccessType.FIELD)
public class LineBreak {
}
