/*
 * Stand-in for the sign-in server (Keycloak) of the code flow: that server is not part of this module and
 * is not rebuilt. For any realm under /realms/{realm}/ this class serves what the module's Keycloak adapter
 * calls and no more: the OpenID discovery document, the key set (an RSA key pair made at start), a plain
 * login form as the authorization endpoint (users and roles of the users file x4.usersFile) and the token
 * endpoint, which exchanges a code once for an RS256 access token and a refresh token.
 *
 * WebAppHost starts it on the host and port of the setting x4.keycloakUrl (default http://127.0.0.1:8180).
 */
package de.lanritro.x4.server.host;

import com.auth0.jwt.JWT;
import com.auth0.jwt.algorithms.Algorithm;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import de.lanritro.jaas_support.cache.UserFile;
import de.lanritro.x4.auth.api.filter.BearerAuthenticationFilter;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.time.Duration;
import java.time.Instant;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class SignInServer {

    private static final Logger LOGGER = LoggerFactory.getLogger(SignInServer.class);
    private static final Pattern REALM_PATH = Pattern.compile("/realms/([^/]+)/(.+)");
    private static final String OIDC = "/protocol/openid-connect";
    private static final String KEY_ID = "sign-in-stand-in";
    private static final Duration ACCESS_LIFETIME = Duration.ofMinutes(5);
    private static final Duration REFRESH_LIFETIME = Duration.ofMinutes(30);
    // no action: the form is posted to the page's own address, query included
    private static final String FORM = "<!DOCTYPE html>\n<html><head><title>Sign in</title></head><body>\n"
            + "<form method=\"post\"><label>User <input name=\"username\" autofocus></label>\n"
            + "<label>Password <input name=\"password\" type=\"password\"></label>\n"
            + "<button type=\"submit\">Sign in</button></form>\n</body></html>\n";

    private static volatile SignInServer running;

    private final HttpServer server;
    private final String baseUrl;
    private final KeyPair keys;
    private final Algorithm signature;
    private final Map<String, Grant> codes = new ConcurrentHashMap<>();

    private SignInServer(HttpServer server, String baseUrl) throws GeneralSecurityException {
        this.server = server;
        this.baseUrl = baseUrl;
        keys = KeyPairGenerator.getInstance("RSA").generateKeyPair();
        signature = Algorithm.RSA256((RSAPublicKey) keys.getPublic(), (RSAPrivateKey) keys.getPrivate());
        server.createContext("/realms/", this::handle);
        server.start();
    }

    /**
     * Starts the stand-in on the host and port of {@code url}; empty where that address cannot be had
     * (an outside server runs there), which is logged.
     */
    static Optional<SignInServer> start(URI url) throws GeneralSecurityException {
        HttpServer server;
        try {
            server = HttpServer.create(new InetSocketAddress(url.getHost(), url.getPort()), 0);
        } catch (IOException | IllegalArgumentException e) {
            LOGGER.warn("The sign-in stand-in is not started, {} is not free: {}", url, e.getMessage());
            return Optional.empty();
        }
        running = new SignInServer(server, url.toString().replaceAll("/+$", ""));
        LOGGER.info("Sign-in stand-in on {}", running.baseUrl);
        return Optional.of(running);
    }

    /**
     * @return the key that the access tokens of the running stand-in are signed with
     */
    public static Optional<RSAPublicKey> publicKey() {
        SignInServer server = running;
        return server == null ? Optional.empty() : Optional.of((RSAPublicKey) server.keys.getPublic());
    }

    void stop() {
        running = null;
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            Matcher path = REALM_PATH.matcher(exchange.getRequestURI().getPath());
            String realm = path.matches() ? path.group(1) : "";
            String issuer = baseUrl + "/realms/" + realm;
            switch (path.matches() ? path.group(2) : "") {
                case ".well-known/openid-configuration":
                    json(exchange, 200, Map.of("issuer", issuer,
                            "authorization_endpoint", issuer + OIDC + "/auth",
                            "token_endpoint", issuer + OIDC + "/token",
                            "end_session_endpoint", issuer + OIDC + "/logout",
                            "jwks_uri", issuer + OIDC + "/certs"));
                    break;
                case "protocol/openid-connect/certs":
                    RSAPublicKey key = (RSAPublicKey) keys.getPublic();
                    json(exchange, 200, Map.of("keys", List.of(Map.of("kid", KEY_ID, "kty", "RSA", "alg", "RS256", "use", "sig",
                            "n", base64Url(key.getModulus().toByteArray()), "e", base64Url(key.getPublicExponent().toByteArray())))));
                    break;
                case "protocol/openid-connect/auth":
                    authorize(exchange, realm);
                    break;
                case "protocol/openid-connect/token":
                    token(exchange, realm, issuer);
                    break;
                default:
                    send(exchange, 404, "text/plain", "Not found");
            }
        } finally {
            exchange.close();
        }
    }

    /**
     * GET shows the form; POST checks user and password and sends the browser to {@code redirect_uri}
     * with a one-time code and the {@code state}, or shows the form again with 401.
     */
    private void authorize(HttpExchange exchange, String realm) throws IOException {
        Map<String, String> query = parameters(exchange.getRequestURI().getRawQuery());
        // Only redirect_uri is required here: client_id is ignored and any redirect address is
        // accepted, unlike Keycloak, which refuses an unknown client or a redirect address that is
        // not registered for that client.
        String redirectUri = query.get("redirect_uri");
        if (redirectUri == null) {
            send(exchange, 400, "text/plain", "No redirect_uri");
            return;
        }
        if (!"POST".equals(exchange.getRequestMethod())) {
            send(exchange, 200, "text/html", FORM);
            return;
        }
        Map<String, String> form = parameters(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        String user = form.get("username");
        String password = form.getOrDefault("password", "");
        Optional<List<String>> roles = UserFile.find(user)
                .filter(entry -> entry.passwordMatches(password.toCharArray()))
                .map(UserFile.Entry::getRoles);
        if (roles.isEmpty()) {
            LOGGER.info("Sign-in stand-in: wrong user name or password for {}", user);
            send(exchange, 401, "text/html", FORM);
            return;
        }
        String code = UUID.randomUUID().toString();
        codes.put(code, new Grant(realm, user, roles.get()));
        String state = query.get("state");
        exchange.getResponseHeaders().add("Location", redirectUri + (redirectUri.contains("?") ? "&" : "?") + "code=" + code
                + (state == null ? "" : "&state=" + URLEncoder.encode(state, StandardCharsets.UTF_8)));
        send(exchange, 302, "text/plain", "");
    }

    /**
     * Exchanges a code of this realm once for the tokens; an unknown or used code is refused.
     */
    private void token(HttpExchange exchange, String realm, String issuer) throws IOException {
        Map<String, String> form = parameters(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        Grant grant = form.get("code") == null ? null : codes.remove(form.get("code"));
        // Only the authorization_code grant is accepted, with no client credentials or
        // redirect_uri compared, unlike Keycloak, which also accepts refresh_token grants and
        // checks the client and the redirect address against the code.
        if (!"POST".equals(exchange.getRequestMethod()) || !"authorization_code".equals(form.get("grant_type"))
                || grant == null || !grant.realm.equals(realm)) {
            json(exchange, 400, Map.of("error", "invalid_grant"));
            return;
        }
        Instant now = Instant.now();
        String accessToken = JWT.create().withKeyId(KEY_ID).withIssuer(issuer).withSubject(grant.user).withClaim("typ", "Bearer")
                .withClaim(BearerAuthenticationFilter.CLAIM_USER_NAME, grant.user)
                .withClaim(BearerAuthenticationFilter.CLAIM_ROLES, grant.roles)
                .withIssuedAt(now).withExpiresAt(now.plus(ACCESS_LIFETIME)).sign(signature);
        String refreshToken = JWT.create().withKeyId(KEY_ID).withIssuer(issuer).withSubject(grant.user).withClaim("typ", "Refresh")
                .withIssuedAt(now).withExpiresAt(now.plus(REFRESH_LIFETIME)).sign(signature);
        // The answer carries no id_token, unlike Keycloak, which adds one when the openid scope
        // was asked for.
        json(exchange, 200, Map.of("access_token", accessToken, "token_type", "Bearer", "expires_in", ACCESS_LIFETIME.toSeconds(),
                "refresh_token", refreshToken, "refresh_expires_in", REFRESH_LIFETIME.toSeconds()));
    }

    private static Map<String, String> parameters(String encoded) {
        Map<String, String> parameters = new HashMap<>();
        for (String pair : encoded == null ? new String[0] : encoded.split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0) {
                parameters.putIfAbsent(URLDecoder.decode(pair.substring(0, equals), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
            }
        }
        return parameters;
    }

    private static void json(HttpExchange exchange, int status, Object value) throws IOException {
        send(exchange, status, "application/json", new ObjectMapper().writeValueAsString(value));
    }

    private static void send(HttpExchange exchange, int status, String type, String text) throws IOException {
        byte[] body = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", type + "; charset=UTF-8");
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        exchange.getResponseBody().write(body);
    }

    private static String base64Url(byte[] bytes) {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }

    private static final class Grant {
        private final String realm;
        private final String user;
        private final List<String> roles;

        private Grant(String realm, String user, List<String> roles) {
            this.realm = realm;
            this.user = user;
            this.roles = roles;
        }
    }
}
