package de.lanritro.x4.server.webapp;

import com.auth0.jwt.JWT;
import com.auth0.jwt.algorithms.Algorithm;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.time.Instant;
import java.util.Base64;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import static de.lanritro.x4.server.webapp.TestHost.get;
import static de.lanritro.x4.server.webapp.TestHost.url;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Jobs 4 and 5: the login route of an app set to the code flow, against a Keycloak server played by
 * this test on 127.0.0.1 (setting x4.keycloakUrl), then the login cookie handed out once.
 */
class X4KeycloakOIDCFilterTest {

    private static SignInApp app;
    private static HttpServer keycloak;
    private static String realmUrl;
    private static KeyPair keys;
    private static volatile String accessToken;

    @BeforeAll
    static void start() throws Exception {
        app = SignInApp.create("i12flow");
        keys = KeyPairGenerator.getInstance("RSA").generateKeyPair();
        keycloak = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        String base = "http://127.0.0.1:" + keycloak.getAddress().getPort();
        realmUrl = base + "/realms/" + SignInApp.REALM;
        String oidc = realmUrl + "/protocol/openid-connect";
        keycloak.createContext("/realms/" + SignInApp.REALM + "/.well-known/openid-configuration", x -> answer(x, 200,
                "{\"issuer\":\"" + realmUrl + "\",\"authorization_endpoint\":\"" + oidc + "/auth\",\"token_endpoint\":\"" + oidc
                        + "/token\",\"end_session_endpoint\":\"" + oidc + "/logout\",\"jwks_uri\":\"" + oidc + "/certs\"}"));
        RSAPublicKey publicKey = (RSAPublicKey) keys.getPublic();
        keycloak.createContext("/realms/" + SignInApp.REALM + "/protocol/openid-connect/certs", x -> answer(x, 200,
                "{\"keys\":[{\"kid\":\"k1\",\"kty\":\"RSA\",\"alg\":\"RS256\",\"use\":\"sig\",\"n\":\"" + base64Url(publicKey.getModulus().toByteArray())
                        + "\",\"e\":\"" + base64Url(publicKey.getPublicExponent().toByteArray()) + "\"}]}"));
        keycloak.createContext("/realms/" + SignInApp.REALM + "/protocol/openid-connect/token", x -> {
            boolean known = new String(x.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).contains("code=the-code");
            answer(x, known ? 200 : 400, "{\"access_token\":\"" + accessToken + "\",\"token_type\":\"Bearer\",\"expires_in\":300,"
                    + "\"refresh_token\":\"" + JWT.create().withExpiresAt(Instant.now().plusSeconds(1800)).sign(Algorithm.HMAC256("r")) + "\"}");
        });
        keycloak.start();
        System.setProperty(WebAppKeycloakConfigResolver.KEYCLOAK_URL_PROPERTY, base);
    }

    @AfterAll
    static void stop() {
        System.clearProperty(WebAppKeycloakConfigResolver.KEYCLOAK_URL_PROPERTY);
        keycloak.stop(0);
        app.delete();
    }

    @Test
    void codeFlowLoginRedirectsToTheRealmAndClientOthersGetTheIndex() {
        HttpResponse<String> login = get("/" + app.name + "/login");
        assertEquals(302, login.statusCode());
        String location = login.headers().firstValue("Location").orElse("");
        assertTrue(location.startsWith(realmUrl + "/protocol/openid-connect/auth?"), location);
        assertTrue(location.contains("client_id=" + SignInApp.CLIENT), location);

        assertEquals(200, get("/" + app.name).statusCode());
        HttpResponse<String> index = get("/demo/login");
        assertEquals(200, index.statusCode());
        assertTrue(index.body().contains("application-path"), index.body());
    }

    @Test
    void returnedCodeEndsInTheCookieThatIsHandedOutOnce() throws Exception {
        Instant expiry = Instant.now().plusSeconds(300);
        accessToken = JWT.create().withKeyId("k1").withIssuer(realmUrl).withSubject("u-1").withClaim("typ", "Bearer")
                .withIssuedAt(Instant.now()).withExpiresAt(expiry).sign(Algorithm.RSA256((RSAPublicKey) keys.getPublic(), (RSAPrivateKey) keys.getPrivate()));
        HttpClient browser = HttpClient.newBuilder().cookieHandler(new CookieManager(null, CookiePolicy.ACCEPT_ALL)).build();

        String location = send(browser, "/" + app.name + "/login").headers().firstValue("Location").orElse("");
        Matcher state = Pattern.compile("[?&]state=([^&]+)").matcher(location);
        assertTrue(state.find(), location);
        HttpResponse<String> callback = send(browser, "/" + app.name + "/login?code=the-code&state=" + state.group(1));
        assertEquals(302, callback.statusCode(), callback.body());
        assertEquals(200, send(browser, "/" + app.name + "/login").statusCode());

        HttpResponse<String> tokens = send(browser, "/rest/token/cookie");
        assertEquals(200, tokens.statusCode());
        assertTrue(tokens.body().contains("\"accessToken\":\"" + accessToken + "\""), tokens.body());
        assertTrue(tokens.body().contains("\"expiresAt\":" + expiry.getEpochSecond()), tokens.body());
        assertEquals(204, send(browser, "/rest/token/cookie").statusCode());
    }

    private static HttpResponse<String> send(HttpClient client, String path) throws IOException, InterruptedException {
        return client.send(HttpRequest.newBuilder(URI.create(url(path))).build(), HttpResponse.BodyHandlers.ofString());
    }

    private static void answer(HttpExchange exchange, int status, String json) throws IOException {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    private static String base64Url(byte[] bytes) {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }
}
