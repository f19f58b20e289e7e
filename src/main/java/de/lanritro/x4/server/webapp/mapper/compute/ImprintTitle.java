/*
 * Supplies the title of the runtime's imprint, routing titles that start with $ through
 * TranslationOperator and returning others as stored.
 */
package de.lanritro.x4.server.webapp.mapper.compute;

import de.lanritro.x4.server.shared.webapp.beans.Imprint;
import de.lanritro.x4.server.webapp.mapper.FieldComputer;
import de.lanritro.x4.server.webapp.mapper.operators.TranslationOperator;
import de.lanritro.x4.server.webapp.runtime.WebAppRuntime;
import de.lanritro.x4.server.webapp.runtime.model.WebAppRuntimeModel;

import joptsimple.internal.Strings;

public class ImprintTitle implements FieldComputer<String> {

    @Override
    public String compute(Object source, WebAppRuntime webAppContext) {
        // No imprint, or a null title, gives an empty Optional and so a null result.
        return webAppContext.getImprint().map(WebAppRuntimeModel::getModel).map(imprint -> getImprintTitle(imprint, webAppContext)).orElse(null);
    }

    private String getImprintTitle(Imprint imprint, WebAppRuntime webAppContext) {
        // Example: $imprintTitle is translated, while Legal Notice or an empty string comes back
        // unchanged.
        if (!Strings.isNullOrEmpty(imprint.getTitle()) && imprint.getTitle().startsWith("$")) {
            TranslationOperator translationOperator = new TranslationOperator(webAppContext.getTranslation().getModel());
            return translationOperator.process(null, imprint.getTitle(), null).toString();
        } else {
            return imprint.getTitle();
        }
    }
}
