/*
 * Identifies one web app by its UUID and derives the keys for its components, translations,
 * imprint and data protection statement, each built around this app key. Equality and hash use
 * only the UUID, so a key made before the name is known finds the same entry after setAppName. The
 * name is only carried along for getAppName and toString.
 */
package de.lanritro.x4.server.webapp.runtime.registrykeys;

import de.lanritro.x4.server.shared.webapp.beans.DataProtectionStatement;
import de.lanritro.x4.server.shared.webapp.beans.Imprint;
import de.lanritro.x4.server.shared.webapp.beans.WebApp;

import java.util.Objects;
import java.util.UUID;

/**
 * The key of a web app: its project id. The app name is set once the wad file is read and may
 * change; it does not take part in equality. The keys of the parts of the app are made here.
 */
public class WebAppKey implements RegistryKey {

    private final UUID appIdentifier;

    /**
     * Volatile so that a name set on one thread is seen by threads that later read the key; it
     * stays null until setAppName is called.
     */
    private volatile String appName;

    public WebAppKey(UUID appIdentifier) {
        this.appIdentifier = appIdentifier;
    }

    @Override
    public UUID getAppIdentifier() {
        return appIdentifier;
    }

    @Override
    public String getItemIdentifier() {
        // Every app key reports the same item id, the WebApp model class name, so apps are told
        // apart by the UUID alone.
        return WebApp.class.getCanonicalName();
    }

    @Override
    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public ComponentKey getComponentKey(String componentName) {
        return new ComponentKey(this, componentName);
    }

    public TranslationKey getTranslationsKey(String language) {
        return new TranslationKey(this, language);
    }

    /**
     * The imprint is registered under the name of its model class.
     */
    public ComponentKey getImprintKey() {
        return getComponentKey(Imprint.class.getCanonicalName());
    }

    public ComponentKey getDataProtectionStatementKey() {
        // Like the imprint, the statement is a component keyed by its model class name rather than
        // by a file name.
        return getComponentKey(DataProtectionStatement.class.getCanonicalName());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(appIdentifier);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        return Objects.equals(appIdentifier, ((WebAppKey) obj).appIdentifier);
    }

    @Override
    public String toString() {
        // The name may print as null before setAppName has run.
        return "WebAppKey [appIdentifier=" + appIdentifier + ", appName=" + appName + "]";
    }
}
