/*
 * Lists the app's languages as LanguageClient beans, in an initially empty list that the getter
 * returns as is. Two instances are equal when their lists hold equal entries in the same order.
 */
package de.lanritro.x4.server.webapp.beans;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * The languages the app is available in.
 */
public class TranslationClient {

	private List<LanguageClient> languages = new ArrayList<>();

	public List<LanguageClient> getLanguages() {
		return languages;
	}

	public void setLanguages(List<LanguageClient> languages) {
		this.languages = languages;
	}

	@Override
	public int hashCode() {
		return Objects.hash(languages);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null || getClass() != obj.getClass()) {
			return false;
		}
		TranslationClient other = (TranslationClient) obj;
		return Objects.equals(languages, other.languages);
	}
}
