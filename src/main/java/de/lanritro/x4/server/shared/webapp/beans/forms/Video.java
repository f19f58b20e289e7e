/*
 * Video element: a required kind and a required source, where VideoType decides how the value is
 * read.
 */
package de.lanritro.x4.server.shared.webapp.beans.forms;

import de.lanritro.x4.server.shared.webapp.Binding;
import de.lanritro.x4.server.shared.webapp.RequiresRefactoring;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "Video")
@XmlAccessorType(XmlAccessType.FIELD)
public class Video extends UiElement {

	/**
	 * An enum attribute matched by constant name, so the XML must say YouTube or File in exactly
	 * that case.
	 */
	@XmlAttribute(required = true)
	private VideoType type;

	@XmlAttribute(required = true)
	@Binding(allowConstants = true)
	@RequiresRefactoring(prefix = "Resources/")
	private String value;

	public VideoType getType() {
		return type;
	}

	public void setType(VideoType type) {
		this.type = type;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
