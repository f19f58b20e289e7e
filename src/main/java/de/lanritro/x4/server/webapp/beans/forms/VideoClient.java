/*
 * Client bean for a video element. It adds a video type and a value of any kind to the common
 * element fields, and compares and hashes them after those.
 */
package de.lanritro.x4.server.webapp.beans.forms;

import de.lanritro.x4.server.shared.webapp.beans.forms.VideoType;

import java.util.Objects;

public class VideoClient extends UiElementClient {

	private VideoType type;

	private Object value;

	public VideoType getType() {
		return type;
	}

	public void setType(VideoType type) {
		this.type = type;
	}

	public Object getValue() {
		return value;
	}

	public void setValue(Object value) {
		this.value = value;
	}

	@Override
	public int hashCode() {
		// Example: with type and value both null, the own part is 961 (31·31), added to 31 times
		// the base hash.
		return 31 * super.hashCode() + Objects.hash(type, value);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!super.equals(obj) || getClass() != obj.getClass()) {
			return false;
		}
		VideoClient other = (VideoClient) obj;
		return Objects.equals(type, other.type)
				&& Objects.equals(value, other.value);
	}
}
