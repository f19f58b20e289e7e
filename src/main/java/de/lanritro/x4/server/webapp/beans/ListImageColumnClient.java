/*
 * Adds an image value of any type to the base column fields and includes it in equals and
 * hashCode.
 */
package de.lanritro.x4.server.webapp.beans;

import java.util.Objects;

/**
 * A column showing an image.
 */
public class ListImageColumnClient extends ListColumnClient {

	private Object image;

	public Object getImage() {
		return image;
	}

	public void setImage(Object image) {
		this.image = image;
	}

	@Override
	public int hashCode() {
		return 31 * super.hashCode() + Objects.hash(image);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!super.equals(obj)) {
			return false;
		}
		// The cast cannot fail, since ListColumnClient.equals has already required the same exact
		// class.
		ListImageColumnClient other = (ListImageColumnClient) obj;
		return Objects.equals(image, other.image);
	}
}
