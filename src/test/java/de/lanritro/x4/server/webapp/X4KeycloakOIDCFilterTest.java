/*
 * Drives the sign-in filter end to end over HTTP. The first test uses the shared cookie-less
 * client to check where the login route redirects and that other routes fall through to the index.
 * The second test acts as a browser whose cookie store carries the session through the whole code
 * flow, then uses the token it gets to open a protected route.
 */
package de.lanritro.x4.server.webapp;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

import org.junit.jupiter.api.Test;

import static de.lanritro.x4.server.webapp.TestHost.get;
import static de.lanritro.x4.server.webapp.TestHost.url;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Through the start: the login route of the example app "intranet" (code flow, realm
 * "intranet", client "intranet-client") against the host's sign-in stand-in, the login cookie handed
 * out once, and its token opening the protected routes.
 */
class X4KeycloakOIDCFilterTest {

    /**
     * A store that accepts all cookies lets the session set on the login redirect travel back with
     * the callback and the later token requests. The client is per test instance, and JUnit makes
     * a new instance for each test, so sessions do not leak between tests.
     */
    private final HttpClient browser = HttpClient.newBuilder().cookieHandler(new CookieManager(null, CookiePolicy.ACCEPT_ALL)).build();

    @Test
    void codeFlowLoginRedirectsToTheRealmAndClientOthersGetTheIndex() {
        HttpResponse<String> login = get("/intranet/login");
        assertEquals(302, login.statusCode());
        String location = login.headers().firstValue("Location").orElse("");
        // The sign-in server's base URL is the property that TestHost set at start, so the
        // expected realm URL follows the port chosen there.
        String realmUrl = System.getProperty(WebAppKeycloakConfigResolver.KEYCLOAK_URL_PROPERTY) + "/realms/intranet";
        assertTrue(location.startsWith(realmUrl + "/protocol/openid-connect/auth?"), location);
        assertTrue(location.contains("client_id=intranet-client"), location);

        // Without /login, the protected app's own route answers 200, and a login path of the
        // public app demo gives the client index rather than a redirect.
        assertEquals(200, get("/intranet").statusCode());
        HttpResponse<String> index = get("/demo/login");
        assertEquals(200, index.statusCode());
        assertTrue(index.body().contains("application-path"), index.body());
    }

    @Test
    void signingInEndsInTheCookieWhoseTokenOpensTheProtectedRoutes() throws Exception {
        // The client follows no redirects, so each step reads Location and sends the next request
        // itself. Here Location is the sign-in form on the other server.
        String form = send(HttpRequest.newBuilder(URI.create(url("/intranet/login")))).headers().firstValue("Location").orElse("");
        assertEquals(200, send(HttpRequest.newBuilder(URI.create(form))).statusCode());
        // A wrong password gets 401, and the same form is then posted again with the right one.
        assertEquals(401, send(signIn(form, "wrong")).statusCode());
        HttpResponse<String> signedIn = send(signIn(form, "admin123"));
        assertEquals(302, signedIn.statusCode());
        String callback = signedIn.headers().firstValue("Location").orElse("");
        // The callback goes back to the app's login route with an authorization code in the query.
        assertTrue(callback.startsWith(url("/intranet/login?")) && callback.contains("code="), callback);
        // Redeeming the code answers with one more redirect. After that, the session cookie makes
        // the login route answer 200 instead of redirecting again.
        assertEquals(302, send(HttpRequest.newBuilder(URI.create(callback))).statusCode());
        assertEquals(200, send(HttpRequest.newBuilder(URI.create(url("/intranet/login")))).statusCode());

        HttpResponse<String> tokens = send(HttpRequest.newBuilder(URI.create(url("/rest/token/cookie"))));
        assertEquals(200, tokens.statusCode());
        String accessToken = new ObjectMapper().readTree(tokens.body()).get("accessToken").asText();
        // The cookie route hands the tokens out once: the second call finds nothing and answers
        // 204.
        assertEquals(204, send(HttpRequest.newBuilder(URI.create(url("/rest/token/cookie")))).statusCode());

        HttpResponse<String> modules = get("/rest/auth/appconfig/intranet/modules", "Authorization", "Bearer " + accessToken);
        assertEquals(200, modules.statusCode(), modules.body());
        // With this token the user's module list holds staff but not salaries.
        assertTrue(modules.body().contains("\"staff\""), modules.body());
        assertFalse(modules.body().contains("\"salaries\""), modules.body());
    }

    private static HttpRequest.Builder signIn(String form, String password) {
        return HttpRequest.newBuilder(URI.create(form)).header("Content-Type", "application/x-www-form-urlencoded")
                .POST(HttpRequest.BodyPublishers.ofString("username=admin&password=" + password));
    }

    private HttpResponse<String> send(HttpRequest.Builder request) throws IOException, InterruptedException {
        return browser.send(request.build(), HttpResponse.BodyHandlers.ofString());
    }
}
