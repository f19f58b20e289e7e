/*
 * Stand-in for the host's sign-in service: the host program is not part of this module.
 */
package de.lanritro.jaas_support.cache;

import de.lanritro.jaas.principal.LoginPrincipal;
import de.lanritro.jaas_support.HttpRequestCallbackHandler;
import de.lanritro.jaas_support.X4TokenPrincipal;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.security.Principal;
import java.util.Collections;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;

import javax.security.auth.Subject;
import javax.security.auth.callback.Callback;
import javax.security.auth.callback.NameCallback;
import javax.security.auth.callback.PasswordCallback;
import javax.security.auth.callback.UnsupportedCallbackException;
import javax.security.auth.login.FailedLoginException;
import javax.security.auth.login.LoginException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Signs a user in with name and password, checked against the stand-in's {@link UserFile}. Every realm
 * uses that same file; nothing is cached.
 */
public class CacheableAuthenticator {

    private static final Logger LOGGER = LoggerFactory.getLogger(CacheableAuthenticator.class);

    /**
     * @return a read-only subject holding a {@link LoginPrincipal} with the user name and an
     *         {@link X4TokenPrincipal} with a new custom token (a random UUID)
     * @throws LoginException when the request has no credentials or they do not match
     */
    public Subject doLogin(HttpRequestCallbackHandler callbackHandler, String realm) throws LoginException {
        NameCallback name = new NameCallback("user");
        PasswordCallback password = new PasswordCallback("password", false);
        try {
            callbackHandler.handle(new Callback[] {name, password});
        } catch (IOException | UnsupportedCallbackException e) {
            throw (LoginException) new LoginException(e.getMessage()).initCause(e);
        }
        Optional<UserFile.Entry> user;
        try {
            user = UserFile.find(name.getName());
        } catch (UncheckedIOException e) {
            throw (LoginException) new LoginException(e.getMessage()).initCause(e);
        }
        boolean ok = user.isPresent() && user.get().passwordMatches(password.getPassword());
        password.clearPassword();
        if (!ok) {
            LOGGER.debug("Login refused in realm {} for {}", realm, name.getName());
            throw new FailedLoginException("Unknown user or wrong password");
        }
        Set<Principal> principals = Set.of(new LoginPrincipal(name.getName(), false), new X4TokenPrincipal(UUID.randomUUID().toString()));
        return new Subject(true, principals, Collections.emptySet(), Collections.emptySet());
    }
}
