/*
 * Root bean of a calendar file: it inherits the Component attributes and adds optional settings
 * and an event configuration.
 */
package de.lanritro.x4.server.shared.webapp.beans;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * A calendar of events (*.calendar).
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "CalendarComponent")
public class CalendarComponent extends Component {

	@XmlElement(name = "Settings")
	private CalendarSettings settings;

	/**
	 * required only marks the element in a schema generated from the class; unmarshalling without
	 * a schema leaves this field null when the element is missing.
	 */
	@XmlElement(name = "EventConfiguration", required = true)
	private EventConfiguration eventConfiguration;

	public CalendarSettings getSettings() {
		return settings;
	}

	public void setSettings(CalendarSettings settings) {
		this.settings = settings;
	}

	public EventConfiguration getEventConfiguration() {
		return eventConfiguration;
	}

	public void setEventConfiguration(EventConfiguration eventConfiguration) {
		this.eventConfiguration = eventConfiguration;
	}
}
