/*
 * Settings child whose presence turns editing on. reloadOnSave is a Boolean, so a missing
 * attribute leaves null, which is distinct from an explicit false.
 */
package de.lanritro.x4.server.shared.webapp.beans.gridcomponent.settings;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

@XmlAccessorType(XmlAccessType.FIELD)
public class Editing {

	@XmlAttribute
	private Boolean reloadOnSave;

	public Boolean getReloadOnSave() {
		return reloadOnSave;
	}

	public void setReloadOnSave(Boolean reloadOnSave) {
		this.reloadOnSave = reloadOnSave;
	}
}
