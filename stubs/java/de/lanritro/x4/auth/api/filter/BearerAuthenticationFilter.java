/*
 * Stand-in for the host's enforcement of its auth API: the host program is not part of this module.
 */
package de.lanritro.x4.auth.api.filter;

import com.auth0.jwt.JWT;
import com.auth0.jwt.algorithms.Algorithm;
import com.auth0.jwt.exceptions.JWTVerificationException;
import com.auth0.jwt.interfaces.DecodedJWT;

import de.lanritro.x4.auth.api.AccessTokenProvider;
import de.lanritro.x4.auth.api.AuthenticatedUser;
import de.lanritro.x4.auth.api.AuthenticatedUserLookup;
import de.lanritro.x4.server.auth.SecretProvider;
import de.lanritro.x4.server.host.SignInServer;

import java.security.interfaces.RSAPublicKey;
import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.ws.rs.container.ContainerRequestContext;
import javax.ws.rs.container.ContainerRequestFilter;
import javax.ws.rs.core.HttpHeaders;
import javax.ws.rs.core.Response;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Filter for {@link de.lanritro.x4.auth.api.AuthenticationRequired}: takes the token from
 * {@code Authorization: Bearer <JWT>}, or, when the request has none, from the resource if it is an
 * {@link AccessTokenProvider}. The token must be signed HMAC256 with {@link SecretProvider}'s secret, or
 * RS256 by the running sign-in stand-in ({@link SignInServer}), not be expired (if it has {@code exp}) and carry the user name in claim {@code preferred_username}; the
 * claim {@code roles} (string array, optional) gives the roles. The user is put into
 * {@link AuthenticatedUserLookup}; otherwise the request is answered 401.
 */
public class BearerAuthenticationFilter implements ContainerRequestFilter {

    public static final String CLAIM_USER_NAME = "preferred_username";
    public static final String CLAIM_ROLES = "roles";

    private static final Logger LOGGER = LoggerFactory.getLogger(BearerAuthenticationFilter.class);
    private static final Pattern BEARER = Pattern.compile("^\\s*bearer\\s+(\\S+)\\s*$", Pattern.CASE_INSENSITIVE);

    private final boolean tokenProvider;

    /**
     * @param tokenProvider whether the resource class is an {@link AccessTokenProvider}
     */
    public BearerAuthenticationFilter(boolean tokenProvider) {
        this.tokenProvider = tokenProvider;
    }

    @Override
    public void filter(ContainerRequestContext requestContext) {
        Optional<String> token = bearer(requestContext.getHeaderString(HttpHeaders.AUTHORIZATION));
        if (token.isEmpty() && tokenProvider) {
            token = tokenFromResource(requestContext);
        }
        if (token.isEmpty()) {
            unauthorized(requestContext, "no bearer token");
            return;
        }
        try {
            DecodedJWT jwt = JWT.require(algorithm(token.get())).build().verify(token.get());
            String userName = jwt.getClaim(CLAIM_USER_NAME).asString();
            if (userName == null || userName.isEmpty()) {
                unauthorized(requestContext, "no claim " + CLAIM_USER_NAME);
                return;
            }
            List<String> roles = jwt.getClaim(CLAIM_ROLES).isMissing() || jwt.getClaim(CLAIM_ROLES).isNull()
                    ? Collections.emptyList() : jwt.getClaim(CLAIM_ROLES).asList(String.class);
            AuthenticatedUserLookup.setAuthenticatedUser(new AuthenticatedUser(userName, roles == null ? Collections.emptyList() : roles));
        } catch (JWTVerificationException e) {
            unauthorized(requestContext, e.getMessage());
        }
    }

    private static Algorithm algorithm(String token) {
        Optional<RSAPublicKey> signInKey = SignInServer.publicKey();
        return signInKey.isPresent() && "RS256".equals(JWT.decode(token).getAlgorithm())
                ? Algorithm.RSA256(signInKey.get(), null)
                : Algorithm.HMAC256(SecretProvider.INSTANCE.getServerSecret());
    }

    private Optional<String> tokenFromResource(ContainerRequestContext requestContext) {
        return requestContext.getUriInfo().getMatchedResources().stream()
                .filter(AccessTokenProvider.class::isInstance)
                .findFirst()
                .flatMap(resource -> ((AccessTokenProvider) resource).getToken(requestContext))
                .flatMap(value -> bearer(value).or(() -> Optional.of(value.trim())))
                .filter(value -> !value.isEmpty());
    }

    private static Optional<String> bearer(String header) {
        if (header == null) {
            return Optional.empty();
        }
        Matcher matcher = BEARER.matcher(header);
        return matcher.matches() ? Optional.of(matcher.group(1)) : Optional.empty();
    }

    private static void unauthorized(ContainerRequestContext requestContext, String reason) {
        LOGGER.debug("401 for {}: {}", requestContext.getUriInfo().getPath(), reason);
        requestContext.abortWith(Response.status(Response.Status.UNAUTHORIZED)
                .header(HttpHeaders.WWW_AUTHENTICATE, "Bearer")
                .build());
    }
}
