/*
 * Base for actions drawn as buttons: label, icon, icon position and colours. All are XML
 * attributes declared once here, so every subclass shares them.
 */
package de.lanritro.x4.server.shared.webapp.beans;

import de.lanritro.x4.server.shared.webapp.Binding;
import de.lanritro.x4.server.shared.webapp.RequiresRefactoring;
import de.lanritro.x4.server.shared.webapp.Translatable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

/**
 * An action shown as a button.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public abstract class VisibleAction extends ComponentAction {

	@XmlAttribute
	@Translatable
	private String displayName;

	/**
	 * "icon:<name>" or a path below Resources.
	 */
	@XmlAttribute
	@RequiresRefactoring(prefix = "Resources/")
	private String iconUrl;

	@XmlAttribute
	@Binding(allowedTypes = PropertyType.Color, allowConstants = true)
	private String iconColor;

	/**
	 * Null when the attribute is absent.
	 */
	@XmlAttribute
	private ActionIconPosition iconPosition;

	/**
	 * Written as the attribute background, not backgroundColor; renaming the field does not change
	 * the XML, but changing name breaks existing files.
	 */
	@XmlAttribute(name = "background")
	@Binding(allowedTypes = PropertyType.Color, allowConstants = true)
	private String backgroundColor;

	/**
	 * Written as the attribute foreground; the same naming rule as backgroundColor applies.
	 */
	@XmlAttribute(name = "foreground")
	@Binding(allowedTypes = PropertyType.Color, allowConstants = true)
	private String foregroundColor;

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	public String getIconColor() {
		return iconColor;
	}

	public void setIconColor(String iconColor) {
		this.iconColor = iconColor;
	}

	public ActionIconPosition getIconPosition() {
		return iconPosition;
	}

	public void setIconPosition(ActionIconPosition iconPosition) {
		this.iconPosition = iconPosition;
	}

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
