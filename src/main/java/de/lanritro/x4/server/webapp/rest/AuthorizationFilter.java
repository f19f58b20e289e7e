/*
 * Authenticates JAX-RS requests for a web app named by the "appName" path parameter, and refreshes
 * the caller's token on the way out. The request filter picks one of three paths: apps configured
 * for public access get a shared anonymous identity; requests carrying an X4Token are checked as
 * HMAC-signed JWTs bound to the app; all others log in through the JAAS authenticator and then
 * pass the module access check. Identity is published to SubjectHolder and to request properties.
 * The response filter may attach a fresh JWT in a "jwt" header and always clears SubjectHolder, so
 * identity set by the request filter does not outlive the request.
 */
package de.lanritro.x4.server.webapp.rest;

import com.auth0.jwt.JWT;
import com.auth0.jwt.JWTVerifier;
import com.auth0.jwt.algorithms.Algorithm;
import com.auth0.jwt.exceptions.JWTVerificationException;
import com.auth0.jwt.interfaces.DecodedJWT;
import com.google.common.collect.Sets;

import de.lanritro.Copyright;
import de.lanritro.integration.server.EJBProvider;
import de.lanritro.integration.starter.SubjectHolder;
import de.lanritro.integration.util.StringUtils;
import de.lanritro.jaas.principal.LoginPrincipal;
import de.lanritro.jaas_support.HttpRequestCallbackBuilder;
import de.lanritro.jaas_support.HttpRequestCallbackHandler;
import de.lanritro.jaas_support.cache.CacheableAuthenticator;
import de.lanritro.x4.server.auth.SecretProvider;
import de.lanritro.x4.server.shared.webapp.beans.WebApp;
import de.lanritro.x4.server.webapp.SimpleCipher;
import de.lanritro.x4.server.webapp.exception.WebAppNotFoundException;
import de.lanritro.x4.server.webapp.rest.moduleaccess.ModuleAccessCheck;
import de.lanritro.x4.server.webapp.runtime.RuntimeProviderFactory;
import de.lanritro.x4.server.webapp.runtime.WebAppRuntime;

import java.io.IOException;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.security.Principal;
import java.time.Duration;
import java.time.Instant;
import java.util.Collections;
import java.util.Optional;

import javax.annotation.Priority;
import javax.security.auth.Subject;
import javax.security.auth.login.LoginException;
import javax.ws.rs.NameBinding;
import javax.ws.rs.container.ContainerRequestContext;
import javax.ws.rs.container.ContainerRequestFilter;
import javax.ws.rs.container.ContainerResponseContext;
import javax.ws.rs.container.ContainerResponseFilter;
import javax.ws.rs.core.HttpHeaders;
import javax.ws.rs.core.MultivaluedMap;
import javax.ws.rs.core.Response;
import javax.ws.rs.ext.Provider;

/**
 * Priority 1 makes this request filter run before ModuleAccessFilter (priority 2), so a request is
 * authenticated before its module access is checked.
 */
@Priority(1) //run before ModuleAccessFilter
@Provider
@AuthorizationFilter.AuthorizationRequired
@Copyright("Copyright by Example Vendor. All rights reserved.")
public class AuthorizationFilter implements ContainerRequestFilter, ContainerResponseFilter {
    /**
     * Request property keys: the subject name and the decrypted custom token are stored under
     * these for later use in the same request.
     */
    public static final String PROPERTY_SUBJECT = "AUTH_SUBJECT";
    public static final String PROPERTY_CUSTOM_TOKEN = "AUTH_CUSTOM_TOKEN";
    public static final String PARAMETER_REMEMBER_ME = "rememberMe";

    private static final String DEFAULT_REALM = "X4Portal";
    private static final String DEFAULT_LONGTERM_REALM = "X4PortalLT";
    private static final String AUTH_HEADER_X4TOKEN = "X4Token ";
    private static final String AUTH_QUERY_TOKEN = "token";
    private static final String ANONYM = "ANONYMOUS_USER";
    /**
     * Shared by every public-access request; the Subject is built read-only, so its principal set
     * cannot be changed by one request and seen by another.
     */
    private static final Subject ANONYMOUS_SUBJECT = new Subject(true, Sets.newHashSet(new LoginPrincipal(ANONYM, true)), Collections.emptySet(), Collections.emptySet());
    /**
     * Looked up once per filter instance in the constructor, so EJBProvider must be able to supply
     * it when the filter is created.
     */
    private final CacheableAuthenticator authenticator;
    private SimpleCipher cipher = new SimpleCipher();

    public AuthorizationFilter() {
        authenticator = EJBProvider.getAuthenticator();
    }

    @Override
    public void filter(ContainerRequestContext context) throws IOException {
        // A present response means authentication failed; aborting stops the request before any
        // resource method runs.
        Optional<Response> response = initializeRequestContext(context);
        if (response.isPresent()) {
            context.abortWith(response.get());
        }
    }

    @Override
    public void filter(ContainerRequestContext requestContext, ContainerResponseContext responseContext) throws IOException {
        // Refresh applies only to successful (200) responses of non-public apps, since public apps
        // never issue tokens.
        Optional<String> appName = getAppName(requestContext);
        if (responseContext.getStatus() == Response.Status.OK.getStatusCode() && appName.isPresent() && !isPublicAccess(appName.get())) {
            refreshJWT(requestContext, responseContext);
        }
        // clear Subject
        SubjectHolder.clearSubject();
    }

    private Optional<Response> initializeRequestContext(ContainerRequestContext context) {
        // Without an app name no realm or access rules can be resolved, so the request is rejected
        // with 401 at the end of this method.
        Optional<String> appName = getAppName(context);
        /*
            Determine access mode
            - public
            - valid token
            - authenticate against loginModule
         */
        if (appName.isPresent()) {
            if (isPublicAccess(appName.get())) {
                context.setProperty(PROPERTY_SUBJECT, ANONYM);
                SubjectHolder.setSubject(ANONYMOUS_SUBJECT);
                SubjectHolder.setUsername(ANONYM);
                return Optional.empty();
            }
            // A non-empty token takes priority; the login module is consulted only when no token
            // was sent.
            String token = getX4Token(context);
            if (token != null && !token.isEmpty()) {
                return verifyToken(context, token, appName.get());
            }
            return authenticateAgainstLoginModule(context, appName.get());
        }
        return Optional.of(Response.status(Response.Status.UNAUTHORIZED).build());
    }

    protected Optional<String> getAppName(ContainerRequestContext context) {
        // Takes the first value of the "appName" path parameter; a parameter that is present but
        // has no values gives an empty Optional.
        return context.getUriInfo().getPathParameters().get("appName").stream().findFirst();
    }

    private Optional<Boolean> getRememberMe(ContainerRequestContext context) {
        // Absent parameter gives empty; any value other than a case-insensitive "true" parses to
        // false.
        return Optional.ofNullable(context.getUriInfo().getQueryParameters().getFirst(PARAMETER_REMEMBER_ME))
                .map(Boolean::parseBoolean);
    }

    private boolean isPublicAccess(String appName) {
        WebApp webApp = getWebApp(appName).getWebApp().getModel();
        // Public only when the app has a login configuration and its publicAccess flag is exactly
        // TRUE; a null flag counts as not public.
        return webApp.getLogin() != null && Boolean.TRUE.equals(webApp.getLogin().getPublicAccess());
    }

    private Optional<Response> verifyToken(ContainerRequestContext context, String token, String appName) {
        try {
            // The token must be signed with the server secret and carry an "app" claim equal to
            // this app name, so a token issued for one app is rejected by another.
            JWTVerifier verifier = JWT.require(Algorithm.HMAC256(SecretProvider.INSTANCE.getServerSecret()))
                    .withClaim("app", appName)
                    .build();
            DecodedJWT jwt = verifier.verify(token);
            context.setProperty(PROPERTY_SUBJECT, jwt.getSubject());
            // The "token" claim holds the value UserService.login encrypted with the same cipher;
            // it is decrypted back before being stored for the request.
            context.setProperty(PROPERTY_CUSTOM_TOKEN, cipher.cipher(jwt.getClaim("token").asString(), SimpleCipher.Mode.DECRYPT));
            SubjectHolder.setUsername(jwt.getSubject());
            return Optional.empty();
        } catch (JWTVerificationException | IllegalArgumentException e) {
            return Optional.of(Response.status(Response.Status.UNAUTHORIZED).build());
        }
    }

    private void refreshJWT(ContainerRequestContext requestContext, ContainerResponseContext responseContext) {
        Optional<String> appName = getAppName(requestContext);
        if (appName.isPresent()) {
            String token = getX4Token(requestContext);
            if (token != null && !token.isEmpty()) {
                // Decoded without verification because the request filter already verified this
                // same token before the resource ran.
                DecodedJWT jwt = JWT.decode(token);
                Duration tokenRemainingTime = Duration.between(Instant.now(), jwt.getExpiresAt().toInstant());
                // The "lifespan" claim is in hours, as written by UserService.login, and is
                // converted to seconds with the WebappJWT multiplier.
                int lifespanInSeconds = jwt.getClaim("lifespan").asInt() * WebappJWT.HOURS_TO_SECONDS_MULTIPLIER;
                //Issue a new JWT if current one is older than half its allowed lifespan
                if (tokenRemainingTime.getSeconds() < lifespanInSeconds * 0.5) {
                    WebappJWT webappJWT = new WebappJWT();
                    // The new token keeps the subject, lifespan and still-encrypted "token" claim
                    // of the old one, so only its expiry moves forward.
                    responseContext.getHeaders().add("jwt", webappJWT.getJWT(appName.get(), jwt.getSubject(), jwt.getClaim("lifespan").asInt(), jwt.getClaim("token").asString()));
                }
            }
        }
    }

    private Optional<Response> authenticateAgainstLoginModule(ContainerRequestContext context, String appName) {
        // Credentials are read from a custom header and from the Authorization header.
        HttpRequestCallbackHandler callbackHandler = HttpRequestCallbackBuilder.checkCustomHeader().checkAuthHeader(true).build(context);
        try {
            Subject subject = authenticator.doLogin(callbackHandler, getRealm(appName, context));
            // Looks for the LoginPrincipal by class name; its name is the username used for the
            // module access check.
            Optional<String> username = subject.getPrincipals().stream()
                    .filter(e -> e.getClass().getCanonicalName().equals("de.lanritro.jaas.principal.LoginPrincipal"))
                    .findFirst().map(Principal::getName);
            if (username.isPresent()) {
                // Login alone is not enough: the user must also be allowed into this app,
                // otherwise 401.
                if (!ModuleAccessCheck.INSTANCE.isAccessAllowed(getWebApp(appName), username.get())) {
                    return Optional.of(Response.status(Response.Status.UNAUTHORIZED).build());
                }
                SubjectHolder.setUsername(username.get());
            }
            // Reached also when no LoginPrincipal is found; then the access check is skipped and
            // no username is set, but the subject is still published.
            SubjectHolder.setSubject(subject);
            return Optional.empty();
        } catch (LoginException e) {
            return Optional.of(Response.status(Response.Status.UNAUTHORIZED).build());
        }
    }

    /**
     * An app's security domain name, when configured, wins; otherwise rememberMe=true selects the
     * long-term realm and anything else the default realm.
     */
    private String getRealm(String appName, ContainerRequestContext context) {
        WebApp webApp = getWebApp(appName).getWebApp().getModel();
        if (webApp.getLogin() == null || webApp.getLogin().getSecurityDomain() == null) {
            Optional<Boolean> rememberMe = getRememberMe(context);
            if (rememberMe.orElse(false)) {
                return DEFAULT_LONGTERM_REALM;
            }
            return DEFAULT_REALM;
        }
        return webApp.getLogin().getSecurityDomain().getName();
    }

    /**
     * The Authorization header wins over the query string; for example "X4Token abc" yields "abc",
     * the text after the eight-character prefix.
     */
    private String getX4Token(ContainerRequestContext request) {
        //Check Authorization header for X4Token
        String authHeader = request.getHeaderString(HttpHeaders.AUTHORIZATION);
        if (authHeader != null && authHeader.startsWith(AUTH_HEADER_X4TOKEN)) {
            return authHeader.substring(AUTH_HEADER_X4TOKEN.length());
        }
        //Check query string for X4Token
        MultivaluedMap<String, String> queryParameters = request.getUriInfo().getQueryParameters();
        // A query token that is blank after trimming is ignored, so null is returned and the login
        // module is used instead.
        if (queryParameters.containsKey(AUTH_QUERY_TOKEN) && StringUtils.isNotEmptyTrim(queryParameters.getFirst(AUTH_QUERY_TOKEN))) {
            return queryParameters.getFirst(AUTH_QUERY_TOKEN);
        }
        return null;
    }

    /**
     * Throws WebAppNotFoundException for unknown apps, so every caller either gets a runtime or
     * fails the request.
     */
    private WebAppRuntime getWebApp(String webAppName) {
        return RuntimeProviderFactory.INSTANCE.webAppRuntimeProvider().getWebAppRuntime(webAppName, "x4 Localization Off").orElseThrow(() -> new WebAppNotFoundException(webAppName));
    }

    /**
     * As a NameBinding, this filter runs only for resource classes or methods carrying this
     * annotation, because the filter class itself is annotated with it.
     */
    @NameBinding
    @Target({ElementType.TYPE, ElementType.METHOD})
    @Retention(RetentionPolicy.RUNTIME)
    public @interface AuthorizationRequired {
    }
}
