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
import de.lanritro.x4.server.webapp.SignInApp;
import de.lanritro.x4.server.webapp.SimpleCipher;
import de.lanritro.x4.server.webapp.rest.moduleaccess.ModuleAccessCheck;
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
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * The older login (jobs 21-24) on an app of its own that is not public; "admin" is assigned to it in
 * the rights store, "demo" is not.
 */
class UserServiceTest {

    private static SignInApp app;

    @BeforeAll
    static void createApp() {
        app = SignInApp.create("i12user");
        WebappRights right = new WebappRights();
        right.setWebappProjectId(app.id);
        right.setType("user");
        right.setUsergroup(userId("admin"));
        WebappRightsDao.INSTANCE.persist(right);
    }

    @AfterAll
    static void deleteApp() {
        WebappRightsDao.INSTANCE.deleteByWebapp(app.id);
        ModuleAccessCheck.INSTANCE.invalidateCache();
        app.delete();
    }

    @Test
    void loginWithPasswordOfAnAssignedUserAnswersAJwtWithTheEncryptedCustomToken() {
        String login = "/rest/user/" + app.name;
        assertEquals(401, get(login, "Authorization", basic("admin", "wrong")).statusCode());
        assertEquals(401, get(login, "Authorization", basic("demo", "demo123")).statusCode());

        HttpResponse<String> answer = get(login, "Authorization", basic("admin", "admin123"));
        assertEquals(200, answer.statusCode());
        assertTrue(answer.body().contains("\"login\":\"admin\""), answer.body());
        DecodedJWT jwt = JWT.require(Algorithm.HMAC256(SecretProvider.INSTANCE.getServerSecret()))
                .withClaim("app", app.name).withSubject("admin").build().verify(jwt(answer.body()));
        String encrypted = jwt.getClaim("token").asString();
        UUID.fromString(new SimpleCipher().cipher(encrypted, SimpleCipher.Mode.DECRYPT));
        assertTrue(jwt.getExpiresAt().toInstant().isAfter(Instant.now().plusSeconds(3500)));
    }

    @Test
    void validateAcceptsTheAppsJwtAndRenewsItPastHalfItsLifetime() {
        String validate = "/rest/user/validate/" + app.name;
        String token = new SimpleCipher().cipher("custom", SimpleCipher.Mode.ENCRYPT);
        HttpResponse<String> fresh = get(validate, "Authorization", "X4Token " + new WebappJWT().getJWT(app.name, "admin", 1, token));
        assertEquals(200, fresh.statusCode());
        assertEquals("true", fresh.body());
        assertTrue(fresh.headers().firstValue("jwt").isEmpty());

        String old = JWT.create().withClaim("app", app.name).withSubject("admin").withClaim("token", token).withClaim("lifespan", 1)
                .withExpiresAt(Instant.now().plusSeconds(600)).sign(Algorithm.HMAC256(SecretProvider.INSTANCE.getServerSecret()));
        String renewed = get(validate + "?token=" + old).headers().firstValue("jwt").orElseThrow();
        assertTrue(JWT.decode(renewed).getExpiresAt().toInstant().isAfter(Instant.now().plusSeconds(3500)));

        assertEquals(401, get(validate, "Authorization", "X4Token " + new WebappJWT().getJWT("demo", "admin", 1, token)).statusCode());
    }

    @Test
    void passwordProcessesStopAtTheLicenceAndRunBehindIt() {
        String forgot = "/rest/user/" + app.name + "/forgotPassword";
        assertEquals(500, post(forgot, "{\"Identity\":\"demo\"}").statusCode());

        List<String> runs = new ArrayList<>();
        iXserv licensed = new iXserv() {
            @Override
            public Result executeWorkflow(String userId, String workflowName, Map<String, Object> engineContext, X4Document input) {
                runs.add(userId + "/" + workflowName + " " + new String(input.getAsByteArray(), StandardCharsets.UTF_8));
                return new Result(X4DocumentFactory.createX4Document("<Ok/>".getBytes(StandardCharsets.UTF_8), null, null));
            }
        };
        iXserv engine = iXserv.INSTANCE;
        iXserv.INSTANCE = licensed;
        try {
            assertEquals(200, post(forgot, "{\"Identity\":\"demo\"}").statusCode());
            String jwt = new WebappJWT().getJWT(app.name, "admin", 1, new SimpleCipher().cipher("", SimpleCipher.Mode.ENCRYPT));
            assertEquals(200, post("/rest/user/" + app.name + "/changePassword", "{\"OldPassword\":\"a\",\"NewPassword\":\"b\"}",
                    "Authorization", "X4Token " + jwt).statusCode());
        } finally {
            iXserv.INSTANCE = engine;
        }
        assertEquals(2, runs.size(), runs.toString());
        assertTrue(runs.get(0).startsWith("999/WebApp/Process/forgotPassword.wrf "), runs.get(0));
        assertTrue(runs.get(0).contains("<Identity>demo</Identity>"), runs.get(0));
        assertTrue(runs.get(1).startsWith("999/WebApp/Process/changePassword.wrf "), runs.get(1));
        assertTrue(runs.get(1).contains("<NewPassword>b</NewPassword>"), runs.get(1));
    }

    private static int userId(String login) {
        return new UserDao().allActiveUsers().stream().filter(user -> login.equals(user.getLoginName())).findFirst().orElseThrow().getId();
    }

    private static String basic(String user, String password) {
        return "Basic " + Base64.getEncoder().encodeToString((user + ":" + password).getBytes(StandardCharsets.UTF_8));
    }

    private static String jwt(String body) {
        Matcher matcher = Pattern.compile("\"jwt\":\"([^\"]+)\"").matcher(body);
        assertTrue(matcher.find(), body);
        return matcher.group(1);
    }
}
