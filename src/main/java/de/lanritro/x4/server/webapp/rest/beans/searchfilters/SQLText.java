/*
 * Holds a where clause as plain SQL text taken from the element's character content. This bean
 * neither parses nor checks it.
 */
package de.lanritro.x4.server.webapp.rest.beans.searchfilters;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlValue;

/**
 * A where clause given as SQL text, written as the text of the SQL element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class SQLText {

	/**
	 * The whole text content of the SQL element.
	 */
	@XmlValue
	private String text;

	public SQLText() {
	}

	public SQLText(String text) {
		this.text = text;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}
}
