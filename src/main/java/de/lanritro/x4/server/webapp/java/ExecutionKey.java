/*
 * Is an immutable key made of an app name and an execution name, for use in maps. equals and
 * hashCode use both parts and accept nulls, and toString joins them with a colon, e.g. app "shop"
 * and execution "checkout" give "shop:checkout".
 */
package de.lanritro.x4.server.webapp.java;

import java.util.Objects;

/**
 * Names a backend call or resource of a Java web app: the app and the name within it.
 */
public final class ExecutionKey {

    private final String appName;
    private final String executionName;

    public ExecutionKey(String appName, String executionName) {
        this.appName = appName;
        this.executionName = executionName;
    }

    public String getAppName() {
        return appName;
    }

    public String getExecutionName() {
        return executionName;
    }

    @Override
    public int hashCode() {
        return Objects.hash(appName, executionName);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        ExecutionKey other = (ExecutionKey) obj;
        return Objects.equals(appName, other.appName) && Objects.equals(executionName, other.executionName);
    }

    @Override
    public String toString() {
        // A null part prints as "null", e.g. "null:checkout". A name may itself contain a colon,
        // so this string cannot reliably be split back into the two parts.
        return appName + ":" + executionName;
    }
}
