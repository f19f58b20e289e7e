/*
 * Wraps a caller-supplied UTF-8 properties stream as a translation table that falls back to the
 * shared system table for keys it lacks. The stream is fully read and closed in the constructor.
 */
package de.lanritro.x4.server.webapp.translation;

import de.lanritro.x4.server.webapp.exception.ResourceNotFoundException;
import de.lanritro.x4.server.webapp.runtime.registrykeys.TranslationKey;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

public class TranslationFileBased implements Translation {
	private Properties translations;

	/**
	 * The key argument is not used; this behaves exactly like the single-argument constructor.
	 */
	public TranslationFileBased(InputStream input, TranslationKey key) {
		this(input);
	}
	
	public TranslationFileBased(InputStream input) {
		this.translations = new Properties();
	    // Try-with-resources closes the caller's stream here, so callers must not reuse it
	    // afterwards.
	    try (InputStream inputStream = input;) {
		    translations.load(new InputStreamReader(inputStream,StandardCharsets.UTF_8));
	    } catch (Exception e) {
	    	throw new ResourceNotFoundException("could not load system translation file systemDefined.properties");
	    }
	}

	@Override
	public String getTranslation(String key) {
		// containsKey is checked first so that a key absent here still reaches the system table,
		// and then falls back to the key itself.
		if(translations.containsKey(key)) {
			return translations.getProperty(key);
		}
		return SystemTranslation.INSTANCE.getTranslation(key);
	}
}
