/*
 * Supplies the title of the runtime's data protection statement, routing titles that start with $
 * through TranslationOperator and returning others as stored.
 */
package de.lanritro.x4.server.webapp.mapper.compute;

import de.lanritro.x4.server.shared.webapp.beans.DataProtectionStatement;
import de.lanritro.x4.server.webapp.mapper.FieldComputer;
import de.lanritro.x4.server.webapp.mapper.operators.TranslationOperator;
import de.lanritro.x4.server.webapp.runtime.WebAppRuntime;
import de.lanritro.x4.server.webapp.runtime.model.WebAppRuntimeModel;

import joptsimple.internal.Strings;

public class DataProtectionStatementTitle implements FieldComputer<String> {

    @Override
    public String compute(Object source, WebAppRuntime webAppContext) {
        // No statement in the runtime, or a null title, gives an empty Optional and so a null
        // result.
        return webAppContext.getDataProtectionStatement().map(WebAppRuntimeModel::getModel).map(dpr -> getDprTitle(dpr, webAppContext)).orElse(null);
    }

    private String getDprTitle(DataProtectionStatement dpr, WebAppRuntime webAppContext) {
        // Example: $dprTitle is translated, while Privacy or an empty string is returned as is.
        if (!Strings.isNullOrEmpty(dpr.getTitle()) && dpr.getTitle().startsWith("$")) {
            TranslationOperator translationOperator = new TranslationOperator(webAppContext.getTranslation().getModel());
            return translationOperator.process(null, dpr.getTitle(), null).toString();
        } else {
            return dpr.getTitle();
        }
    }
}
