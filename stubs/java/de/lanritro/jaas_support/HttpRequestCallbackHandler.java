/*
 * Stand-in for the host's sign-in support: the host program is not part of this module.
 */
package de.lanritro.jaas_support;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.NameCallback;
import javax.security.auth.callback.PasswordCallback;
import javax.security.auth.callback.UnsupportedCallbackException;
import javax.ws.rs.container.ContainerRequestContext;
import javax.ws.rs.core.HttpHeaders;

/**
 * Answers the name and password callbacks of a login with the credentials of one request. The stand-in
 * reads them from {@code Authorization: Basic base64(user:password)} when the auth header is to be
 * checked; it knows no custom header, so a request without that header gives no credentials.
 */
public class HttpRequestCallbackHandler implements CallbackHandler {

    private static final String BASIC = "Basic ";

    private final String name;
    private final char[] password;

    HttpRequestCallbackHandler(ContainerRequestContext request, boolean checkAuthHeader) {
        String user = null;
        char[] secret = null;
        String header = checkAuthHeader ? request.getHeaderString(HttpHeaders.AUTHORIZATION) : null;
        if (header != null && header.regionMatches(true, 0, BASIC, 0, BASIC.length())) {
            try {
                String decoded = new String(Base64.getDecoder().decode(header.substring(BASIC.length()).trim()), StandardCharsets.UTF_8);
                int colon = decoded.indexOf(':');
                if (colon > 0) {
                    user = decoded.substring(0, colon);
                    secret = decoded.substring(colon + 1).toCharArray();
                }
            } catch (IllegalArgumentException e) {
                // not base64: no credentials
            }
        }
        this.name = user;
        this.password = secret;
    }

    @Override
    public void handle(Callback[] callbacks) throws IOException, UnsupportedCallbackException {
        for (Callback callback : callbacks) {
            if (callback instanceof NameCallback) {
                ((NameCallback) callback).setName(name);
            } else if (callback instanceof PasswordCallback) {
                ((PasswordCallback) callback).setPassword(password);
            } else {
                throw new UnsupportedCallbackException(callback);
            }
        }
    }
}
