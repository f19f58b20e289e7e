/*
 * Maps string values marked with a leading '$' to their translation from the given Translation,
 * while '\$' escapes the marker and returns the string without the backslash.
 */
package de.lanritro.x4.server.webapp.mapper.operators;

import de.lanritro.x4.server.shared.webapp.Translatable;
import de.lanritro.x4.server.webapp.mapper.MappingOperator;
import de.lanritro.x4.server.webapp.runtime.WebAppRuntime;
import de.lanritro.x4.server.webapp.translation.Translation;

/**
 * Quick implementation for translations on simple string properties
 *
 */
public class TranslationOperator extends MappingOperator<Object, String, Object> {

	private Translation translation;

	public TranslationOperator(Translation translation) {
		super(Translatable.class);
		this.translation = translation;
	}

	@Override
	public Object process(Object element, String source, WebAppRuntime webAppContext) {
		// Both cases drop the first character: '\$price' yields '$price', and '$title' looks up
		// 'title'.
		String result = source.substring(1);

		if (source.startsWith("\\$"))
			return result;

		return translation.getTranslation(source.substring(1));
	}

	@Override
	public boolean canOperate(Object element, String source) {
		// Null and a lone '$' are not handled by this operator.
		return source != null && !source.equals("$") && (source.startsWith("\\$") || source.startsWith("$"));
	}

}
