/*
 * Keys the translations of one web app in one language. The language is both the item identifier
 * and, together with the web app key, the basis of equality and hash. The constructor rejects a
 * missing language up front, so every instance has a non-empty language.
 */
package de.lanritro.x4.server.webapp.runtime.registrykeys;

import com.google.common.base.Preconditions;
import com.google.common.base.Strings;

import java.util.UUID;

/**
 * A registry key for translations
 */
public class TranslationKey implements RegistryKey {

    private final WebAppKey webAppKey;

    private final String language;

    TranslationKey(final WebAppKey webAppKey, final String language) {
        // A null language or "" throws IllegalArgumentException; a blank string such as " "
        // passes.
        Preconditions.checkArgument(!Strings.isNullOrEmpty(language), "language must not be null or emtpy");
        this.webAppKey = webAppKey;
        this.language = language;
    }

    @Override
    public UUID getAppIdentifier() {
        return webAppKey.getAppIdentifier();
    }

    @Override
    public String getItemIdentifier() {
        return language;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Null-safe like equals, though the constructor already guarantees a non-null language.
        result = prime * result + ( (language == null) ? 0 : language.hashCode());
        result = prime * result + ( (webAppKey == null) ? 0 : webAppKey.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final TranslationKey other = (TranslationKey) obj;
        if (language == null) {
            if (other.language != null) {
                return false;
            }
        } else if (!language.equals(other.language)) {
            return false;
        }
        if (webAppKey == null) {
            if (other.webAppKey != null) {
                return false;
            }
        } else if (!webAppKey.equals(other.webAppKey)) {
            return false;
        }
        return true;
    }

    @Override
    public String getAppName() {
        return webAppKey.getAppName();
    }

    @Override
    public String toString() {
        return "TranslationKey [webAppKey=" + webAppKey + ", language=" + language + "]";
    }

}
