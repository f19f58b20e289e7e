/*
 * Binds a time-range request: the From and To child elements as plain strings, besides the shared
 * AbstractSearch parts. No parsing or range check happens here.
 */
package de.lanritro.x4.server.webapp.rest.beans;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * The events of a time range, e.g. for a calendar. From and To are passed on as the client sent
 * them.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "TimeSearch")
public class TimeSearch extends AbstractSearch {

	/**
	 * Null when From is missing; the format is whatever the client sent.
	 */
	@XmlElement(name = "From")
	private String from;

	@XmlElement(name = "To")
	private String to;

	public TimeSearch() {
	}

	public String getFrom() {
		return from;
	}

	public void setFrom(String from) {
		this.from = from;
	}

	public String getTo() {
		return to;
	}

	public void setTo(String to) {
		this.to = to;
	}
}
