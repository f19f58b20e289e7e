/*
 * Adds a data value of any type to the action fields of VisibleActionClient and includes it in
 * equals and hashCode.
 */
package de.lanritro.x4.server.webapp.beans;

import de.lanritro.x4.server.webapp.mapper.ApiName;

import java.util.Objects;

/**
 * A button downloading a file.
 */
@ApiName("DownloadAction")
public class DownloadActionClient extends VisibleActionClient {

	private Object data;

	public Object getData() {
		return data;
	}

	public void setData(Object data) {
		this.data = data;
	}

	@Override
	public int hashCode() {
		return 31 * super.hashCode() + Objects.hash(data);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!super.equals(obj)) {
			return false;
		}
		// This cast needs super.equals to have turned away every object that is not a
		// DownloadActionClient.
		DownloadActionClient other = (DownloadActionClient) obj;
		return Objects.equals(data, other.data);
	}
}
