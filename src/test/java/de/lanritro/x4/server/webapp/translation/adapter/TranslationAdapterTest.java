/*
 * Runs GetTranslation of TranslationAdapter against project Demo. The keys are given as a
 * semicolon-separated list and the language comes from the configuration; when that language is
 * null, the REQUEST_WEBAPP_TRANSLATION placeholder of the process context chooses it. A key the
 * project translation lacks falls back to the system translation, so essentialCookiesTitle stays
 * English under "de". translate wraps one adapter run and checks its status before returning the
 * output text.
 */
package de.lanritro.x4.server.webapp.translation.adapter;

import de.lanritro.integration.adapter.core.AdapterRunner;
import de.lanritro.integration.adapter.placeholder.PlaceholderUtils;
import de.lanritro.integration.util.x4documents.X4Document;
import de.lanritro.integration.util.x4documents.X4DocumentFactory;
import de.lanritro.x4.server.webapp.TestHost;

import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * "GetTranslation" called by a process of the example project.
 */
class TranslationAdapterTest {

    @Test
    void keysInTheConfiguredOrTheRequestLanguageWithTheSystemTranslationAsFallback() throws Exception {
        TranslationAdapter adapter = new TranslationAdapter();
        adapter.setProjectExplorer(TestHost.repository().getProjectExplorer("Demo"));
        TranslationAdapter.ConfigurationBean config = (TranslationAdapter.ConfigurationBean) adapter.getConfigurationBean();
        // The space before "number" is trimmed, as the output key shows, and the outputs keep the
        // order of the keys.
        config.setKeys("appTitle; number;essentialCookiesTitle");
        config.setLanguage("de");

        // endsWith because the Result element closes the output.
        assertTrue(translate(adapter).endsWith("<Result><Output key=\"appTitle\" value=\"Demo-Bestellungen\"/>"
                + "<Output key=\"number\" value=\"Nummer\"/>"
                + "<Output key=\"essentialCookiesTitle\" value=\"Essential cookies\"/></Result>"));

        // With no configured language the placeholder below decides it.
        config.setLanguage(null);
        PlaceholderUtils.setProcessContextPlaceholders(Map.of("REQUEST_WEBAPP_TRANSLATION", "en"));
        try {
            String english = translate(adapter);
            assertTrue(english.contains("<Output key=\"appTitle\" value=\"Demo orders\"/>"
                    + "<Output key=\"number\" value=\"Number\"/>"), english);
        } finally {
            // Reset in finally so the placeholder does not carry over to other tests.
            PlaceholderUtils.setProcessContextPlaceholders(null);
        }
    }

    private static String translate(TranslationAdapter adapter) throws Exception {
        // A fresh input document for every run.
        X4Document input = X4DocumentFactory.createX4Document("<Input/>".getBytes(StandardCharsets.UTF_8), "UTF-8", "text/xml");
        X4Document output = (X4Document) AdapterRunner.execute(adapter, "GetTranslation", input);
        // The status is checked before the output is read, so a failed run fails here.
        assertTrue(adapter.getStatus().isOk());
        return new String(output.getAsByteArray(), StandardCharsets.UTF_8);
    }
}
