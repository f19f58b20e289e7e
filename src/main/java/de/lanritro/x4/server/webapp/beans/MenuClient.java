/*
 * Holds the app menu's width as a string, with value equality on that one field; two menus with a
 * null width are equal and both hash to 31.
 */
package de.lanritro.x4.server.webapp.beans;

import java.util.Objects;

/**
 * Settings of the app menu.
 */
public class MenuClient {

	private String width;

	public String getWidth() {
		return width;
	}

	public void setWidth(String width) {
		this.width = width;
	}

	@Override
	public int hashCode() {
		return Objects.hash(width);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null || getClass() != obj.getClass()) {
			return false;
		}
		MenuClient other = (MenuClient) obj;
		return Objects.equals(width, other.width);
	}
}
