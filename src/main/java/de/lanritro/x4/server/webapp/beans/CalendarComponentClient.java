/*
 * Client bean of a calendar component. It adds calendar settings and an event configuration to the
 * fields of ComponentClient, with value equality over both.
 */
package de.lanritro.x4.server.webapp.beans;

import de.lanritro.x4.server.webapp.mapper.ApiName;

import java.util.Objects;

/**
 * A calendar component.
 */
@ApiName("CalendarComponent")
public class CalendarComponentClient extends ComponentClient {

	private CalendarSettingsClient settings;

	private EventConfigurationClient eventConfiguration;

	public CalendarSettingsClient getSettings() {
		return settings;
	}

	public void setSettings(CalendarSettingsClient settings) {
		this.settings = settings;
	}

	public EventConfigurationClient getEventConfiguration() {
		return eventConfiguration;
	}

	public void setEventConfiguration(EventConfigurationClient eventConfiguration) {
		this.eventConfiguration = eventConfiguration;
	}

	@Override
	public int hashCode() {
		// Folds the superclass hash together with the two own fields, so equal objects keep equal
		// hashes as long as ComponentClient's equals and hashCode agree.
		return 31 * super.hashCode() + Objects.hash(settings, eventConfiguration);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!super.equals(obj)) {
			return false;
		}
		// The cast relies on super.equals having already rejected objects of other classes.
		CalendarComponentClient other = (CalendarComponentClient) obj;
		return Objects.equals(settings, other.settings)
				&& Objects.equals(eventConfiguration, other.eventConfiguration);
	}
}
