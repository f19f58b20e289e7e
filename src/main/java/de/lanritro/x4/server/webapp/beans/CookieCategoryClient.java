/*
 * Describes one cookie category for consent: an id, a title, a description and the subcategories
 * that belong to it. The category holds its subcategory list, which starts empty and grows through
 * the getter or is replaced by the setter. equals and hashCode descend into each subcategory, so
 * two categories match only when their subcategories match in the same order.
 */
package de.lanritro.x4.server.webapp.beans;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * A category of cookies the user can consent to, e.g. the essential ones or those of external media.
 */
public class CookieCategoryClient {

	private String id;

	private String title;

	private String description;

	private List<CookieSubcategoryClient> cookieSubcategories = new ArrayList<>();

	public CookieCategoryClient() {
	}

	/**
	 * Fills the three texts only; the subcategory list stays empty until it is filled afterwards.
	 */
	public CookieCategoryClient(String id, String title, String description) {
		this.id = id;
		this.title = title;
		this.description = description;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public List<CookieSubcategoryClient> getCookieSubcategories() {
		return cookieSubcategories;
	}

	public void setCookieSubcategories(List<CookieSubcategoryClient> cookieSubcategories) {
		this.cookieSubcategories = cookieSubcategories;
	}

	@Override
	public int hashCode() {
		return Objects.hash(id, title, description, cookieSubcategories);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null || getClass() != obj.getClass()) {
			return false;
		}
		CookieCategoryClient other = (CookieCategoryClient) obj;
		return Objects.equals(id, other.id)
				&& Objects.equals(title, other.title)
				&& Objects.equals(description, other.description)
				&& Objects.equals(cookieSubcategories, other.cookieSubcategories);
	}
}
