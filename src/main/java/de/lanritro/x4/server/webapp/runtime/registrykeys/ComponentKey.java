/*
 * Identifies one named component within a web app. Equality and hash combine the component name
 * with the web app key, while the app id and app name are read through that web app key. A static
 * helper turns a component name into the hex string of its SHA-256 digest over UTF-8 bytes.
 */
package de.lanritro.x4.server.webapp.runtime.registrykeys;

import com.google.common.hash.Hashing;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * A registry key for a runtime component
 */
public class ComponentKey implements RegistryKey {

    private WebAppKey webAppKey;

    private String componentName;

    ComponentKey(WebAppKey webAppKey, String componentName) {
        this.webAppKey = webAppKey;
        this.componentName = componentName;
    }

    /**
     * Deterministic: the same name always yields the same 64-character lowercase hex string.
     */
    public static String componentNameToId(String componentName) {
        return Hashing.sha256().hashString(componentName, StandardCharsets.UTF_8).toString();
    }

    @Override
    public UUID getAppIdentifier() {
        return webAppKey.getAppIdentifier();
    }

    @Override
    public String getItemIdentifier() {
        return componentName;
    }

    @Override
    public String getAppName() {
        return webAppKey.getAppName();
    }

    /*
     * (non-Javadoc)
     *
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Name first, then web app key, with null counting as 0. With both fields null the result
        // is 31 * (31 * 1 + 0) + 0 = 961.
        result = prime * result + ( (componentName == null) ? 0 : componentName.hashCode());
        result = prime * result + ( (webAppKey == null) ? 0 : webAppKey.hashCode());
        return result;
    }

    /*
     * (non-Javadoc)
     *
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // Requires an exact class match, so an instance of a subclass never equals a ComponentKey.
        if (getClass() != obj.getClass()) {
            return false;
        }
        final ComponentKey other = (ComponentKey) obj;
        // Two null names count as equal.
        if (componentName == null) {
            if (other.componentName != null) {
                return false;
            }
        } else if (!componentName.equals(other.componentName)) {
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

    /*
     * (non-Javadoc)
     *
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        return "ComponentKey [webAppKey=" + webAppKey + ", componentName=" + componentName + "]";
    }


}
