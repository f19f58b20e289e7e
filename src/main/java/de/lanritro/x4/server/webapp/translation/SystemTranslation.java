/*
 * Holds one shared, eagerly built translation table loaded from a UTF-8 properties resource that
 * sits beside this class. A resource that is missing or unreadable aborts construction with a
 * ResourceNotFoundException.
 */
package de.lanritro.x4.server.webapp.translation;

import de.lanritro.x4.server.webapp.exception.ResourceNotFoundException;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

public class SystemTranslation implements Translation {
	public static final SystemTranslation INSTANCE = new SystemTranslation();
	
	private Properties systemDefinedValues;
	
	private SystemTranslation() {
		this.systemDefinedValues = new Properties();
		loadSystemDefinedValues();
	}

	@Override
	public String getTranslation(String key) {
		// Keys without an entry map to themselves, so "foo" yields "foo" and callers always get a
		// non-null string for a non-null key.
		return systemDefinedValues.getProperty(key, key);
	}
	
	private void loadSystemDefinedValues(){
		try(InputStream inputStream = getClass().getResourceAsStream("systemDefined.properties");){
		systemDefinedValues.load(new InputStreamReader(inputStream,StandardCharsets.UTF_8));
		} catch (Exception e) {
		    throw new ResourceNotFoundException("could not load system translation file systemDefined.properties");
		}
	}

}
