/*
 * Pairs two colour strings, the normal colour and its contrast, as a value object. equals and
 * hashCode compare both fields through Objects, so nulls are allowed. Two instances with the same
 * strings can stand in for each other, e.g. as map keys, as long as neither is changed while
 * stored.
 */
package de.lanritro.x4.server.webapp.beans.theming;

import java.util.Objects;

/**
 * A colour and its contrast colour.
 */
public class ColorTypeClient {

	private String normal;

	private String contrast;

	public String getNormal() {
		return normal;
	}

	public void setNormal(String normal) {
		this.normal = normal;
	}

	public String getContrast() {
		return contrast;
	}

	public void setContrast(String contrast) {
		this.contrast = contrast;
	}

	@Override
	public int hashCode() {
		return Objects.hash(normal, contrast);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null || getClass() != obj.getClass()) {
			return false;
		}
		ColorTypeClient other = (ColorTypeClient) obj;
		return Objects.equals(normal, other.normal)
				&& Objects.equals(contrast, other.contrast);
	}
}
