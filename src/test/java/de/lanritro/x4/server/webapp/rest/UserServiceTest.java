/*
 * Tests the login routes of the app "intranet": Basic logins answer JSON with a jwt signed HMAC256
 * with the server secret, carrying app, subject and an encrypted custom token, and validation
 * accepts such tokens and renews old ones. Rights are shared state: setup stores a right for admin
 * before all tests, and teardown deletes every right of the app, including the demo assignment one
 * test adds. The password tests swap the static process engine iXserv.INSTANCE and restore it
 * afterwards.
 */
package de.lanritro.x4.server.webapp.rest;

import com.auth0.jwt.JWT;
import com.auth0.jwt.algorithms.Algorithm;
import com.auth0.jwt.interfaces.DecodedJWT;

import de.lanritro.integration.server.api.Result;
import de.lanritro.integration.server.iXserv;
import de.lanritro.integration.util.x4documents.X4Document;
import de.lanritro.integration.util.x4documents.X4DocumentFactory;
import de.lanritro.x4.server.auth.SecretProvider;
import de.lanritro.x4.server.auth.dao.UserDao;
import de.lanritro.x4.server.webapp.SimpleCipher;
import de.lanritro.x4.server.webapp.rightsmanagement.dao.WebappRights;
import de.lanritro.x4.server.webapp.rightsmanagement.dao.WebappRightsDao;

import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import static de.lanritro.x4.server.webapp.TestHost.get;
import static de.lanritro.x4.server.webapp.TestHost.post;
import static de.lanritro.x4.server.webapp.rightsmanagement.RightsManagementTest.DEMO_USER;
import static de.lanritro.x4.server.webapp.rightsmanagement.RightsManagementTest.action;
import static de.lanritro.x4.server.webapp.rightsmanagement.RightsManagementTest.app;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * The older login on the example app "intranet", which is not public; "admin" is assigned
 * to it in the rights store, "demo" only once a test assigns it in the ControlCenter.
 */
class UserServiceTest {

    /**
     * Rights rows are keyed by this project id; the right stored in setup and the teardown delete
     * both use it.
     */
    private static final UUID INTRANET = UUID.fromString("6f1c0d3e-5a1b-4c2d-8e3f-0000001a7a7e");
    private static final String LOGIN = "/rest/user/intranet";

    @BeforeAll
    static void assignAdmin() {
        // A "user" right whose usergroup is admin's numeric user id; without it admin's correct
        // password would be refused like demo's.
        WebappRights right = new WebappRights();
        right.setWebappProjectId(INTRANET);
        right.setType("user");
        right.setUsergroup(userId("admin"));
        WebappRightsDao.INSTANCE.persist(right);
    }

    @AfterAll
    static void removeAssignments() {
        // Removes every right of the app, so the demo assignment made in the ControlCenter is gone
        // and a rerun again starts with demo refused.
        WebappRightsDao.INSTANCE.deleteByWebapp(INTRANET);
    }

    @Test
    void loginWithPasswordOfAnAssignedUserAnswersAJwtWithTheEncryptedCustomToken() {
        assertEquals(401, get(LOGIN, "Authorization", basic("admin", "wrong")).statusCode());

        HttpResponse<String> answer = get(LOGIN, "Authorization", basic("admin", "admin123"));
        assertEquals(200, answer.statusCode());
        assertTrue(answer.body().contains("\"login\":\"admin\""), answer.body());
        // verify rejects a wrong signature, a differing app claim or subject, or an expired token.
        DecodedJWT jwt = JWT.require(Algorithm.HMAC256(SecretProvider.INSTANCE.getServerSecret()))
                .withClaim("app", "intranet").withSubject("admin").build().verify(jwt(answer.body()));
        String encrypted = jwt.getClaim("token").asString();
        // Decrypting the token claim and parsing it as a UUID throws, and fails the test, unless
        // the custom token is a UUID.
        UUID.fromString(new SimpleCipher().cipher(encrypted, SimpleCipher.Mode.DECRYPT));
        // Requires the expiry to lie more than 3500 seconds after the answer arrives.
        assertTrue(jwt.getExpiresAt().toInstant().isAfter(Instant.now().plusSeconds(3500)));
    }

    @Test
    void userRefusedUntilAssignedInTheControlCenter() {
        assertEquals(401, get(LOGIN, "Authorization", basic("demo", "demo123")).statusCode());
        // After the ControlCenter action adds demo to the app's rights, the same credentials that
        // got 401 now get 200.
        assertEquals(200, action("selectRights.detail", "addRightAssignment", app(INTRANET.toString()), DEMO_USER).statusCode());
        assertEquals(200, get(LOGIN, "Authorization", basic("demo", "demo123")).statusCode());
    }

    @Test
    void validateAcceptsTheAppsJwtAndRenewsItPastHalfItsLifetime() {
        String validate = "/rest/user/validate/intranet";
        String token = new SimpleCipher().cipher("custom", SimpleCipher.Mode.ENCRYPT);
        // A freshly issued token with lifespan 1 is accepted, and no renewed token comes back in
        // the jwt header.
        HttpResponse<String> fresh = get(validate, "Authorization", "X4Token " + new WebappJWT().getJWT("intranet", "admin", 1, token));
        assertEquals(200, fresh.statusCode());
        assertEquals("true", fresh.body());
        assertTrue(fresh.headers().firstValue("jwt").isEmpty());

        // Same claims, but only 600 seconds left before expiry; the server treats this as past
        // half the lifetime and returns a renewed token.
        String old = JWT.create().withClaim("app", "intranet").withSubject("admin").withClaim("token", token).withClaim("lifespan", 1)
                .withExpiresAt(Instant.now().plusSeconds(600)).sign(Algorithm.HMAC256(SecretProvider.INSTANCE.getServerSecret()));
        // The token may also come as the token query parameter; orElseThrow fails the test if no
        // jwt header is returned.
        String renewed = get(validate + "?token=" + old).headers().firstValue("jwt").orElseThrow();
        assertTrue(JWT.decode(renewed).getExpiresAt().toInstant().isAfter(Instant.now().plusSeconds(3500)));

        // A token issued for app "demo" is refused on intranet's route: the app claim must match
        // the path.
        assertEquals(401, get(validate, "Authorization", "X4Token " + new WebappJWT().getJWT("demo", "admin", 1, token)).statusCode());
        // an app without <Login> is not public: its token is checked
        assertEquals(200, get("/rest/user/validate/datajobs", "Authorization", "X4Token " + new WebappJWT().getJWT("datajobs", "admin", 1, token)).statusCode());
    }

    @Test
    void passwordProcessesStopAtTheLicenceAndRunBehindItWithTheSignedInUser() {
        String forgot = LOGIN + "/forgotPassword";
        // With the default engine, executeWorkflow throws InvalidLicenseException, so the process
        // never runs and the route answers 500.
        assertEquals(500, post(forgot, "{\"Identity\":\"demo\"}").statusCode());
        // The jwt is fetched before the engine swap; its decrypted token is what the change
        // process must receive.
        String jwt = jwt(get(LOGIN, "Authorization", basic("admin", "admin123")).body());
        String customToken = new SimpleCipher().cipher(JWT.decode(jwt).getClaim("token").asString(), SimpleCipher.Mode.DECRYPT);

        List<String> runs = new ArrayList<>();
        // Records one line per call, "userId/workflow input placeholders", and answers <Ok/> so
        // both routes succeed.
        iXserv licensed = new iXserv() {
            @Override
            public Result executeWorkflow(String userId, String workflowName, Map<String, Object> engineContext, X4Document input) {
                runs.add(userId + "/" + workflowName + " " + new String(input.getAsByteArray(), StandardCharsets.UTF_8)
                        + " " + engineContext.get("__PROCESS_PLACEHOLDER"));
                return new Result(X4DocumentFactory.createX4Document("<Ok/>".getBytes(StandardCharsets.UTF_8), null, null));
            }
        };
        iXserv engine = iXserv.INSTANCE;
        // INSTANCE is static and shared; the finally restores the default engine even when an
        // assertion fails.
        iXserv.INSTANCE = licensed;
        try {
            assertEquals(200, post(forgot, "{\"Identity\":\"demo\"}").statusCode());
            assertEquals(200, post(LOGIN + "/changePassword", "{\"OldPassword\":\"a\",\"NewPassword\":\"b\"}",
                    "Authorization", "X4Token " + jwt).statusCode());
        } finally {
            iXserv.INSTANCE = engine;
        }
        assertEquals(2, runs.size(), runs.toString());
        // Both processes run under user id 999, whoever the caller is.
        assertTrue(runs.get(0).startsWith("999/WebApp/Process/forgotPassword.wrf "), runs.get(0));
        assertTrue(runs.get(0).contains("<Identity>demo</Identity>"), runs.get(0));
        String changed = runs.get(1);
        assertTrue(changed.startsWith("999/WebApp/Process/changePassword.wrf "), changed);
        // Identity and Token come from the signed-in JWT, not from the request body, which only
        // holds the passwords.
        assertTrue(changed.contains("<Identity>admin</Identity><Token>" + customToken + "</Token>"), changed);
        assertTrue(changed.contains("<NewPassword>b</NewPassword>"), changed);
        // The placeholder map, printed by its toString as key=value, carries the signed-in subject
        // and custom token.
        assertTrue(changed.contains("AUTH_SUBJECT=admin") && changed.contains("AUTH_CUSTOM_TOKEN=" + customToken), changed);
    }

    private static int userId(String login) {
        // Takes the first active user with that login name; orElseThrow aborts setup if none
        // exists.
        return new UserDao().allActiveUsers().stream().filter(user -> login.equals(user.getLoginName())).findFirst().orElseThrow().getId();
    }

    private static String basic(String user, String password) {
        return "Basic " + Base64.getEncoder().encodeToString((user + ":" + password).getBytes(StandardCharsets.UTF_8));
    }

    private static String jwt(String body) {
        // Pulls the "jwt" field from the JSON body by regex, which works only while the value
        // holds no escaped quote; on no match the assertion fails showing the body.
        Matcher matcher = Pattern.compile("\"jwt\":\"([^\"]+)\"").matcher(body);
        assertTrue(matcher.find(), body);
        return matcher.group(1);
    }
}
