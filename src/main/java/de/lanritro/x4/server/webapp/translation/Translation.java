package de.lanritro.x4.server.webapp.translation;

/**
 * Contract: unknown keys come back unchanged, never as null.
 */
public interface Translation {
	/**
	 * 
	 * @param key
	 * @return the translation of key or key if no translation available in this bundle
	 */
	String getTranslation(String key);
}
