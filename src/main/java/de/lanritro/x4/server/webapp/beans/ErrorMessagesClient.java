/*
 * Holds ten user-facing message texts as plain String properties. Each text is read and written
 * through its own getter and setter with no checks, so any of them may be null. Two instances
 * compare equal exactly when all ten texts are equal or both null. hashCode folds the same ten
 * fields, so equal objects get equal hash codes. Nothing in the class fills the texts in; they
 * stay null until a setter is called.
 */
package de.lanritro.x4.server.webapp.beans;

import de.lanritro.x4.server.webapp.mapper.ApiName;

@ApiName("ErrorMessages")
public class ErrorMessagesClient {
	/**
	 * No field has a default value, so a fresh instance answers null from every getter until the
	 * matching setter is called.
	 */
	private String errorHeader;
	private String notFoundHeader, notFoundText, notFoundToStart;
	private String multipleNavigationHeader, multipleNavigationText;
	private String componentNameNotDeclared;
	private String forbiddenHeader, forbiddenText;
	private String dataReloaded;

	public String getErrorHeader() {
		return errorHeader;
	}

	public void setErrorHeader(String errorHeader) {
		this.errorHeader = errorHeader;
	}

	public String getNotFoundHeader() {
		return notFoundHeader;
	}

	public void setNotFoundHeader(String notFoundHeader) {
		this.notFoundHeader = notFoundHeader;
	}

	public String getNotFoundText() {
		return notFoundText;
	}

	public void setNotFoundText(String notFoundText) {
		this.notFoundText = notFoundText;
	}

	public String getMultipleNavigationHeader() {
		return multipleNavigationHeader;
	}

	public void setMultipleNavigationHeader(String multipleNavigationHeader) {
		this.multipleNavigationHeader = multipleNavigationHeader;
	}

	public String getMultipleNavigationText() {
		return multipleNavigationText;
	}

	public void setMultipleNavigationText(String multipleNavigationText) {
		this.multipleNavigationText = multipleNavigationText;
	}

	public String getNotFoundToStart() {
		return notFoundToStart;
	}

	public void setNotFoundToStart(String notFoundToStart) {
		this.notFoundToStart = notFoundToStart;
	}

	public String getComponentNameNotDeclared() {
		return componentNameNotDeclared;
	}

	public void setComponentNameNotDeclared(String componentNameNotDeclared) {
		this.componentNameNotDeclared = componentNameNotDeclared;
	}

	public String getForbiddenHeader() {
		return forbiddenHeader;
	}

	public void setForbiddenHeader(String forbiddenHeader) {
		this.forbiddenHeader = forbiddenHeader;
	}

	public String getForbiddenText() {
		return forbiddenText;
	}

	public void setForbiddenText(String forbiddenText) {
		this.forbiddenText = forbiddenText;
	}

	public String getDataReloaded() {
		return dataReloaded;
	}

	public void setDataReloaded(String dataReloaded) {
		this.dataReloaded = dataReloaded;
	}

	@Override
	public int hashCode() {
		// Folds the fields in alphabetical order with multiplier 31, and a null field adds 0. For
		// an all-null instance the result is 1 multiplied by 31 ten times, with int overflow
		// wrapping silently rather than failing. A new field must be added here and in equals
		// together, or equal objects could hash differently.
		final int prime = 31;
		int result = 1;
		result = prime * result + ((componentNameNotDeclared == null) ? 0 : componentNameNotDeclared.hashCode());
		result = prime * result + ((dataReloaded == null) ? 0 : dataReloaded.hashCode());
		result = prime * result + ((errorHeader == null) ? 0 : errorHeader.hashCode());
		result = prime * result + ((forbiddenHeader == null) ? 0 : forbiddenHeader.hashCode());
		result = prime * result + ((forbiddenText == null) ? 0 : forbiddenText.hashCode());
		result = prime * result + ((multipleNavigationHeader == null) ? 0 : multipleNavigationHeader.hashCode());
		result = prime * result + ((multipleNavigationText == null) ? 0 : multipleNavigationText.hashCode());
		result = prime * result + ((notFoundHeader == null) ? 0 : notFoundHeader.hashCode());
		result = prime * result + ((notFoundText == null) ? 0 : notFoundText.hashCode());
		result = prime * result + ((notFoundToStart == null) ? 0 : notFoundToStart.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Using getClass rather than instanceof means an instance of any subclass never equals an
		// ErrorMessagesClient, even with identical texts, which keeps equals symmetric.
		if (getClass() != obj.getClass())
			return false;
		// The cast cannot fail because the class check above has already matched.
		ErrorMessagesClient other = (ErrorMessagesClient)obj;
		// Each field is compared null-safely: two nulls match, null against a text does not, and
		// otherwise String.equals decides. The first mismatch returns false at once.
		if (componentNameNotDeclared == null) {
			if (other.componentNameNotDeclared != null)
				return false;
		} else if (!componentNameNotDeclared.equals(other.componentNameNotDeclared))
			return false;
		if (dataReloaded == null) {
			if (other.dataReloaded != null)
				return false;
		} else if (!dataReloaded.equals(other.dataReloaded))
			return false;
		if (errorHeader == null) {
			if (other.errorHeader != null)
				return false;
		} else if (!errorHeader.equals(other.errorHeader))
			return false;
		if (forbiddenHeader == null) {
			if (other.forbiddenHeader != null)
				return false;
		} else if (!forbiddenHeader.equals(other.forbiddenHeader))
			return false;
		if (forbiddenText == null) {
			if (other.forbiddenText != null)
				return false;
		} else if (!forbiddenText.equals(other.forbiddenText))
			return false;
		if (multipleNavigationHeader == null) {
			if (other.multipleNavigationHeader != null)
				return false;
		} else if (!multipleNavigationHeader.equals(other.multipleNavigationHeader))
			return false;
		if (multipleNavigationText == null) {
			if (other.multipleNavigationText != null)
				return false;
		} else if (!multipleNavigationText.equals(other.multipleNavigationText))
			return false;
		if (notFoundHeader == null) {
			if (other.notFoundHeader != null)
				return false;
		} else if (!notFoundHeader.equals(other.notFoundHeader))
			return false;
		if (notFoundText == null) {
			if (other.notFoundText != null)
				return false;
		} else if (!notFoundText.equals(other.notFoundText))
			return false;
		if (notFoundToStart == null) {
			if (other.notFoundToStart != null)
				return false;
		} else if (!notFoundToStart.equals(other.notFoundToStart))
			return false;
		// Reached only when all ten fields matched.
		return true;
	}
}
