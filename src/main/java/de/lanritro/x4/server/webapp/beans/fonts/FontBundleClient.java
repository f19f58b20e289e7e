/*
 * Wraps one font-family value of the theme with value equality: two bundles are equal exactly when
 * their fontFamily strings are equal, both null included, and the hash is Objects.hash of that
 * string.
 */
package de.lanritro.x4.server.webapp.beans.fonts;

import java.util.Objects;

/**
 * One font slot of the theme.
 */
public class FontBundleClient {

	/**
	 * The CSS font-family value of the slot.
	 */
	private String fontFamily;

	public String getFontFamily() {
		return fontFamily;
	}

	public void setFontFamily(String fontFamily) {
		this.fontFamily = fontFamily;
	}

	@Override
	public int hashCode() {
		return Objects.hash(fontFamily);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null || getClass() != obj.getClass()) {
			return false;
		}
		FontBundleClient other = (FontBundleClient) obj;
		return Objects.equals(fontFamily, other.fontFamily);
	}
}
