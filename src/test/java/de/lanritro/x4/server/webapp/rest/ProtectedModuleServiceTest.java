package de.lanritro.x4.server.webapp.rest;

import de.lanritro.x4.auth.api.filter.BearerTokens;
import de.lanritro.x4.server.webapp.SignInApp;

import java.net.http.HttpResponse;

import org.junit.jupiter.api.Test;

import static de.lanritro.x4.server.webapp.TestHost.get;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * The protected module route of an app that is not public: the bearer token's roles must match the
 * module's access rights.
 */
class ProtectedModuleServiceTest {

    @Test
    void moduleNeedsATokenWithItsRole() {
        SignInApp app = SignInApp.create("i12auth");
        try {
            String admin = "/rest/auth/appconfig/" + app.name + "/modules/admin";
            assertEquals(401, get(admin).statusCode());
            assertEquals(403, get(admin, "Authorization", "Bearer " + BearerTokens.create("demo")).statusCode());
            HttpResponse<String> allowed = get(admin, "Authorization", "Bearer " + BearerTokens.create("admin", "ordersAdmin"));
            assertEquals(200, allowed.statusCode());
            assertTrue(allowed.body().contains("\"path\":\"admin\""), allowed.body());

            String orders = "/rest/auth/appconfig/" + app.name + "/modules/orders";
            assertEquals(200, get(orders, "Authorization", "Bearer " + BearerTokens.create("demo")).statusCode());
        } finally {
            app.delete();
        }
    }
}
