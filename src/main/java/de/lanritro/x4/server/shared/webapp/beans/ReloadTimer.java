/*
 * A periodic reload setting held as two XML attribute strings.
 */
package de.lanritro.x4.server.shared.webapp.beans;

import de.lanritro.x4.server.shared.webapp.Binding;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

/**
 * Reloads the data of a list or grid component periodically.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class ReloadTimer {

	/**
	 * Binding of the property that identifies an item across reloads.
	 */
	@XmlAttribute
	@Binding
	private String itemIdentifier;

	/**
	 * Seconds between two reloads.
	 */
	@XmlAttribute
	@Binding(allowedTypes = PropertyType.Integer, allowConstants = true)
	private String refreshTime;

	public String getItemIdentifier() {
		return itemIdentifier;
	}

	public void setItemIdentifier(String itemIdentifier) {
		this.itemIdentifier = itemIdentifier;
	}

	public String getRefreshTime() {
		return refreshTime;
	}

	public void setRefreshTime(String refreshTime) {
		this.refreshTime = refreshTime;
	}
}
