/*
 * Stand-in for the host's sign-in support: the host program is not part of this module.
 */
package de.lanritro.jaas_support;

import javax.ws.rs.container.ContainerRequestContext;

/**
 * Builds the {@link HttpRequestCallbackHandler} that hands a request's credentials to a login.
 */
public final class HttpRequestCallbackBuilder {

    private boolean checkAuthHeader;

    private HttpRequestCallbackBuilder() {
    }

    /**
     * Starts a builder that looks at the host's custom credential header (the stand-in has none).
     */
    public static HttpRequestCallbackBuilder checkCustomHeader() {
        return new HttpRequestCallbackBuilder();
    }

    /**
     * Whether the Authorization header (Basic) is read too.
     */
    public HttpRequestCallbackBuilder checkAuthHeader(boolean check) {
        this.checkAuthHeader = check;
        return this;
    }

    public HttpRequestCallbackHandler build(ContainerRequestContext request) {
        return new HttpRequestCallbackHandler(request, checkAuthHeader);
    }
}
