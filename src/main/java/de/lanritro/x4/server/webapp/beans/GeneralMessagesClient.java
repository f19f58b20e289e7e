/*
 * Holds six general-purpose UI texts as nullable String properties with plain getters and setters.
 * The class has value semantics: equals and hashCode both cover all six fields, so two instances
 * with the same texts behave as the same key in hash-based maps and sets.
 */
package de.lanritro.x4.server.webapp.beans;

import de.lanritro.x4.server.webapp.mapper.ApiName;

@ApiName("GeneralMessages")
public class GeneralMessagesClient {
	/**
	 * No field has a default, so getters return null until set.
	 */
	private String backButton;
	private String scrollingDesktopNonMacWarning;
	private String scrollingDesktopMacWarning;
	private String scrollingMobileWarning;
	private String noData;
	private String clear;

	public String getBackButton() {
		return backButton;
	}
	public void setBackButton(String backButton) {
		this.backButton = backButton;
	}

	public String getScrollingDesktopNonMacWarning() {
		return scrollingDesktopNonMacWarning;
	}
	public void setScrollingDesktopNonMacWarning(String scrollingDesktopNonMacWarning) {
		this.scrollingDesktopNonMacWarning = scrollingDesktopNonMacWarning;
	}
	public String getScrollingDesktopMacWarning() {
		return scrollingDesktopMacWarning;
	}
	public void setScrollingDesktopMacWarning(String scrollingDesktopMacWarning) {
		this.scrollingDesktopMacWarning = scrollingDesktopMacWarning;
	}
	public String getScrollingMobileWarning() {
		return scrollingMobileWarning;
	}
	public void setScrollingMobileWarning(String scrollingMobileWarning) {
		this.scrollingMobileWarning = scrollingMobileWarning;
	}

	public String getNoData() {
		return noData;
	}
	public void setNoData(String noData) {
		this.noData = noData;
	}
	public String getClear() {
		return clear;
	}
	public void setClear(String clear) {
		this.clear = clear;
	}

	@Override
	public int hashCode() {
		// Fields are folded alphabetically with multiplier 31, and null counts as 0. For example,
		// with only backButton set to a text whose hash is h, the result is (31 + h) multiplied by
		// 31 five more times, wrapping on overflow.
		final int prime = 31;
		int result = 1;
		result = prime * result + ((backButton == null) ? 0 : backButton.hashCode());
		result = prime * result + ((clear == null) ? 0 : clear.hashCode());
		result = prime * result + ((noData == null) ? 0 : noData.hashCode());
		result = prime * result + ((scrollingDesktopMacWarning == null) ? 0 : scrollingDesktopMacWarning.hashCode());
		result = prime * result	+ ((scrollingDesktopNonMacWarning == null) ? 0 : scrollingDesktopNonMacWarning.hashCode());
		result = prime * result + ((scrollingMobileWarning == null) ? 0 : scrollingMobileWarning.hashCode());
		return result;
	}
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Requires an exact class match, so a subclass with the same texts is never equal to this
		// type.
		if (getClass() != obj.getClass())
			return false;
		GeneralMessagesClient other = (GeneralMessagesClient)obj;
		// Compares each field null-safely: both null passes, one null fails, and otherwise
		// String.equals decides. The order follows hashCode but does not change the outcome.
		if (backButton == null) {
			if (other.backButton != null)
				return false;
		} else if (!backButton.equals(other.backButton))
			return false;
		if (clear == null) {
			if (other.clear != null)
				return false;
		} else if (!clear.equals(other.clear))
			return false;
		if (noData == null) {
			if (other.noData != null)
				return false;
		} else if (!noData.equals(other.noData))
			return false;
		if (scrollingDesktopMacWarning == null) {
			if (other.scrollingDesktopMacWarning != null)
				return false;
		} else if (!scrollingDesktopMacWarning.equals(other.scrollingDesktopMacWarning))
			return false;
		if (scrollingDesktopNonMacWarning == null) {
			if (other.scrollingDesktopNonMacWarning != null)
				return false;
		} else if (!scrollingDesktopNonMacWarning.equals(other.scrollingDesktopNonMacWarning))
			return false;
		if (scrollingMobileWarning == null) {
			if (other.scrollingMobileWarning != null)
				return false;
		} else if (!scrollingMobileWarning.equals(other.scrollingMobileWarning))
			return false;
		return true;
	}
}
