/*
 * Holds a web app's path, display name, translation and menu, plus five fields marked @Computed
 * with a class each: two Boolean flags, two titles and a list of cookie categories. Each of the
 * nine fields has a plain getter and setter that store and return the reference as given, with no
 * checks. equals and hashCode compare instances by value, field by field, and count two nulls as
 * equal.
 */
package de.lanritro.x4.server.webapp.beans;

import de.lanritro.x4.server.webapp.mapper.Computed;
import de.lanritro.x4.server.webapp.mapper.compute.CookieCategories;
import de.lanritro.x4.server.webapp.mapper.compute.DataProtectionStatementTitle;
import de.lanritro.x4.server.webapp.mapper.compute.HasDataProtectionStatement;
import de.lanritro.x4.server.webapp.mapper.compute.HasImprint;
import de.lanritro.x4.server.webapp.mapper.compute.ImprintTitle;

import java.util.List;

/**
 * Plain bean whose equals and hashCode cover all nine fields. Any field added here must be added
 * to both, or equal objects could hash differently.
 */
public class WebAppClient {

	private TranslationClient translation;
	private MenuClient menu;

	private String path;
	private String displayName;
	/**
	 * Boxed Boolean, so the flag can be null as well as true or false, and equals and hashCode
	 * tell null apart from false.
	 */
	@Computed(HasImprint.class)
	private Boolean hasImprint;
	@Computed(ImprintTitle.class)
	private String imprintTitle;
	@Computed(HasDataProtectionStatement.class)
	private Boolean hasDataProtectionStatement;
	@Computed(DataProtectionStatementTitle.class)
	private String dataProtectionStatementTitle;
	@Computed(CookieCategories.class)
	private List<CookieCategoryClient> cookieCategories;

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public Boolean getHasImprint() {
		return hasImprint;
	}

	public void setHasImprint(Boolean hasImprint) {
		this.hasImprint = hasImprint;
	}

	public String getImprintTitle() {
		return imprintTitle;
	}

	public void setImprintTitle(String imprintTitle) {
		this.imprintTitle = imprintTitle;
	}

	public Boolean getHasDataProtectionStatement() {
		return hasDataProtectionStatement;
	}

	public void setHasDataProtectionStatement(Boolean hasDataProtectionStatement) {
		this.hasDataProtectionStatement = hasDataProtectionStatement;
	}

	public String getDataProtectionStatementTitle() {
		return dataProtectionStatementTitle;
	}

	public void setDataProtectionStatementTitle(String dataProtectionStatementTitle) {
		this.dataProtectionStatementTitle = dataProtectionStatementTitle;
	}

	public TranslationClient getTranslation() {
		return translation;
	}

	public void setTranslation(TranslationClient translation) {
		this.translation = translation;
	}

	public MenuClient getMenu() {
		return menu;
	}

	public void setMenu(MenuClient menu) {
		this.menu = menu;
	}

	public List<CookieCategoryClient> getCookieCategories() {
		return cookieCategories;
	}

	public void setCookieCategories(List<CookieCategoryClient> cookieCategories) {
		this.cookieCategories = cookieCategories;
	}

	/**
	 * Null fields add 0. With every field null the result is 31^9, which wraps around in int
	 * arithmetic.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Fields are folded in a fixed order, each step multiplying the running value by 31, so
		// earlier fields get higher powers. With only path set to "a" (hash 97), path is the
		// eighth step and translation the ninth, giving 31^9 + 97*31 = 31^9 + 3007, wrapped to
		// int.
		result = prime * result + ((cookieCategories == null) ? 0 : cookieCategories.hashCode());
		result = prime * result
				+ ((dataProtectionStatementTitle == null) ? 0 : dataProtectionStatementTitle.hashCode());
		result = prime * result + ((hasDataProtectionStatement == null) ? 0 : hasDataProtectionStatement.hashCode());
		result = prime * result + ((hasImprint == null) ? 0 : hasImprint.hashCode());
		result = prime * result + ((imprintTitle == null) ? 0 : imprintTitle.hashCode());
		result = prime * result + ((displayName == null) ? 0 : displayName.hashCode());
		result = prime * result + ((menu == null) ? 0 : menu.hashCode());
		result = prime * result + ((path == null) ? 0 : path.hashCode());
		result = prime * result + ((translation == null) ? 0 : translation.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		// The same reference is equal at once, skipping all nine field checks.
		if (this == obj)
			return true;
		// A null argument is never equal, as the equals contract requires.
		if (obj == null)
			return false;
		// An exact class match rather than instanceof, so an instance of any subclass never equals
		// a plain WebAppClient, which keeps equals symmetric.
		if (getClass() != obj.getClass())
			return false;
		WebAppClient other = (WebAppClient) obj;
		// Each block below treats two nulls as equal, returns false when only one side is null,
		// and otherwise defers to the field's own equals; the first mismatch ends the comparison.
		if (cookieCategories == null) {
			if (other.cookieCategories != null)
				return false;
		} else if (!cookieCategories.equals(other.cookieCategories))
			return false;
		if (dataProtectionStatementTitle == null) {
			if (other.dataProtectionStatementTitle != null)
				return false;
		} else if (!dataProtectionStatementTitle.equals(other.dataProtectionStatementTitle))
			return false;
		if (hasDataProtectionStatement == null) {
			if (other.hasDataProtectionStatement != null)
				return false;
		} else if (!hasDataProtectionStatement.equals(other.hasDataProtectionStatement))
			return false;
		if (hasImprint == null) {
			if (other.hasImprint != null)
				return false;
		} else if (!hasImprint.equals(other.hasImprint))
			return false;
		if (imprintTitle == null) {
			if (other.imprintTitle != null)
				return false;
		} else if (!imprintTitle.equals(other.imprintTitle))
			return false;
		if (displayName == null) {
			if (other.displayName != null)
				return false;
		} else if (!displayName.equals(other.displayName))
			return false;
		if (menu == null) {
			if (other.menu != null)
				return false;
		} else if (!menu.equals(other.menu))
			return false;
		if (path == null) {
			if (other.path != null)
				return false;
		} else if (!path.equals(other.path))
			return false;
		if (translation == null) {
			if (other.translation != null)
				return false;
		} else if (!translation.equals(other.translation))
			return false;
		return true;
	}

}
