/*
 * Abstract base that adds background and foreground colour attributes to UiElement. FontElement
 * and CardControl extend it, so most visible elements inherit both colours.
 */
package de.lanritro.x4.server.shared.webapp.beans.forms;

import de.lanritro.x4.server.shared.webapp.Binding;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

/**
 * An element with background and foreground colour: a binding, a hexadecimal value or a colour of
 * the app palette.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public abstract class ColoredElement extends UiElement {

	/**
	 * The Java field is backgroundColor, but the XML attribute is background, so renaming the
	 * field does not change the markup.
	 */
	@XmlAttribute(name = "background")
	@Binding(allowConstants = true)
	private String backgroundColor;

	@XmlAttribute(name = "foreground")
	@Binding(allowConstants = true)
	private String foregroundColor;

	public String getBackgroundColor() {
		return backgroundColor;
	}

	public void setBackgroundColor(String backgroundColor) {
		this.backgroundColor = backgroundColor;
	}

	public String getForegroundColor() {
		return foregroundColor;
	}

	public void setForegroundColor(String foregroundColor) {
		this.foregroundColor = foregroundColor;
	}
}
