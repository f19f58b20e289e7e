package de.lanritro.x4.server.webapp.rest;

import de.lanritro.x4.auth.api.filter.BearerTokens;
import de.lanritro.x4.server.webapp.runtime.registrykeys.ComponentKey;

import java.net.http.HttpResponse;

import org.junit.jupiter.api.Test;

import static de.lanritro.x4.server.webapp.TestHost.get;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * The protected module route of the example app "intranet", which is not public: the bearer token's
 * roles must match the module's access rights.
 */
class ProtectedModuleServiceTest {

    @Test
    void moduleNeedsATokenWithItsRole() {
        String salaries = "/rest/auth/appconfig/intranet/modules/salaries";
        assertEquals(401, get(salaries).statusCode());
        assertEquals(403, get(salaries, "Authorization", "Bearer " + BearerTokens.create("demo")).statusCode());
        HttpResponse<String> allowed = get(salaries, "Authorization", "Bearer " + BearerTokens.create("admin", "intranetAdmin"));
        assertEquals(200, allowed.statusCode());
        assertTrue(allowed.body().contains("\"path\":\"salaries\""), allowed.body());

        String staff = "/rest/auth/appconfig/intranet/modules/staff";
        assertEquals(200, get(staff, "Authorization", "Bearer " + BearerTokens.create("demo")).statusCode());
    }

    @Test
    void componentOnlyInAClosedModuleNeedsItsRole() {
        String salaries = "/rest/auth/appconfig/intranet/component/" + ComponentKey.componentNameToId("Components/salaries.list");
        assertEquals(403, get(salaries, "Authorization", "Bearer " + BearerTokens.create("demo")).statusCode());
        assertEquals(200, get(salaries, "Authorization", "Bearer " + BearerTokens.create("admin", "intranetAdmin")).statusCode());
        String staff = "/rest/auth/appconfig/intranet/component/" + ComponentKey.componentNameToId("Components/staff.list");
        assertEquals(200, get(staff, "Authorization", "Bearer " + BearerTokens.create("demo")).statusCode());
    }
}
