/*
 * Builds an ETag id for model responses from the web app's language, the translation's
 * last-modified time and a caller-given last-modified time, so the tag changes when any of the
 * three changes.
 */
package de.lanritro.x4.server.webapp.rest.etag;

import com.google.common.base.Strings;

import de.lanritro.x4.server.webapp.runtime.WebAppRuntime;

public class ModelETagFactory {

    private WebAppRuntime webApp;

    public ModelETagFactory(WebAppRuntime webApp) {
        this.webApp = webApp;
    }

    /**
     * For language "de", translation time 255 and lastModified 4096 the id is "de-ff-1000"; with a
     * null or empty language it is "ff-1000".
     */
    public ETag createETag(long lastModified) {
        StringBuilder sb = new StringBuilder();

        addLanguagePrefix(sb, webApp.getLanguage());
        addTimestamp(sb, webApp.getTranslation().getLastModifiedAsEpochMillis());
        sb.append("-");
        addTimestamp(sb, lastModified);

        return ETag.wrapId(sb.toString());
    }

    private void addTimestamp(StringBuilder sb, long timestamp) {
        sb.append(Long.toHexString(timestamp));
    }

    private void addLanguagePrefix(StringBuilder sb, String language) {
        if (!Strings.isNullOrEmpty(language)) {
            sb.append(language);
            sb.append("-");
        }
    }
}
