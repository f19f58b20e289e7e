/*
 * Holds the status flags sent to the client, active and localOnly, together with a
 * DataFormatVersion. All three may be null, and equals and hashCode include every one of them.
 */
package de.lanritro.x4.server.webapp.beans;

import de.lanritro.x4.server.shared.webapp.beans.configuration.status.DataFormatVersion;

import java.util.Objects;

/**
 * Availability of the app.
 */
public class ConfigurationStatusClient {

	/**
	 * Boxed, so an unset flag is null rather than false; readers must handle null before unboxing
	 * or they get a NullPointerException.
	 */
	private Boolean active;

	private Boolean localOnly;

	private DataFormatVersion dataFormatVersion;

	public Boolean getActive() {
		return active;
	}

	public void setActive(Boolean active) {
		this.active = active;
	}

	public Boolean getLocalOnly() {
		return localOnly;
	}

	public void setLocalOnly(Boolean localOnly) {
		this.localOnly = localOnly;
	}

	public DataFormatVersion getDataFormatVersion() {
		return dataFormatVersion;
	}

	public void setDataFormatVersion(DataFormatVersion dataFormatVersion) {
		this.dataFormatVersion = dataFormatVersion;
	}

	@Override
	public int hashCode() {
		return Objects.hash(active, localOnly, dataFormatVersion);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null || getClass() != obj.getClass()) {
			return false;
		}
		ConfigurationStatusClient other = (ConfigurationStatusClient) obj;
		return Objects.equals(active, other.active)
				&& Objects.equals(localOnly, other.localOnly)
				&& Objects.equals(dataFormatVersion, other.dataFormatVersion);
	}
}
