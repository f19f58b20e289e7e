/*
 * Calls the configuration and metadata REST routes of the shared test host and checks their JSON
 * by substring. It covers language choice through Content-Language with a fallback, ETag
 * revalidation, module filtering by the roles in a bearer token, component bodies with bindings
 * and translations, and path checks on static resources.
 */
package de.lanritro.x4.server.webapp.rest;

import de.lanritro.x4.auth.api.filter.BearerTokens;
import de.lanritro.x4.server.webapp.runtime.registrykeys.ComponentKey;
import org.junit.jupiter.api.Test;

import java.net.http.HttpResponse;

import static de.lanritro.x4.server.webapp.TestHost.get;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * The public configuration routes on the example web app "demo", registered at start.
 */
class AppConfigServiceTest {

    /**
     * Components are addressed by an id derived from their path, not by the path itself.
     */
    private static final String DETAIL = ComponentKey.componentNameToId("Components/order.detail");

    @Test
    void appModelInTheRequestedLanguageOrTheFirstOne() {
        // The wanted language travels in the Content-Language request header and comes back in the
        // response header of the same name.
        HttpResponse<String> german = get("/rest/appconfig/demo", "Content-Language", "de");
        assertEquals(200, german.statusCode());
        assertEquals("de", german.headers().firstValue("Content-Language").orElse(""));
        assertTrue(german.body().contains("\"path\":\"demo\""), german.body());
        assertTrue(german.body().contains("\"displayName\":\"Demo-Bestellungen\""), german.body());

        // French is not offered, so the answer falls back to English along with its English
        // display name.
        HttpResponse<String> french = get("/rest/appconfig/demo", "Content-Language", "fr");
        assertEquals("en", french.headers().firstValue("Content-Language").orElse(""));
        assertTrue(french.body().contains("\"displayName\":\"Demo orders\""), french.body());

        String eTag = german.headers().firstValue("ETag").orElseThrow();
        // The conditional request repeats the German language header together with the ETag taken
        // from the German answer.
        assertEquals(304, get("/rest/appconfig/demo", "Content-Language", "de", "If-None-Match", eTag).statusCode());

        assertEquals(404, get("/rest/appconfig/unknown").statusCode());
    }

    @Test
    void metadataRoutes() {
        assertTrue(get("/rest/metadata/languages/demo").body().contains("{\"value\":\"de\"}"));
        assertTrue(get("/rest/metadata/theme/demo").body().contains("\"color500\":{\"normal\":\"#ff9800\""));
        assertTrue(get("/rest/metadata/messages/demo").body().contains("\"errorHeader\":\"Error\""));
        assertTrue(get("/rest/metadata/configuration/demo").body().contains("\"authorizationFlow\":\"PUBLIC_ACCESS\""));
        assertEquals(200, get("/rest/metadata/loginConfig/demo").statusCode());
        // Both routes answer 204 No Content for demo, an empty answer rather than a 404.
        assertEquals(204, get("/rest/metadata/imprint/demo").statusCode());
        assertEquals(204, get("/rest/metadata/dpr/demo").statusCode());
    }

    @Test
    void moduleHiddenOnDeniedAccessIsLeftOutAndTheOtherBecomesDefault() {
        // A token with no extra roles. For it, salaries is left out, and the remaining staff
        // module comes first and is flagged as the default.
        String auth = "Bearer " + BearerTokens.create("staff");
        String modules = get("/rest/auth/appconfig/intranet/modules", "Authorization", auth).body();

        assertFalse(modules.contains("\"path\":\"salaries\""), modules);
        assertTrue(modules.startsWith("[{\"path\":\"staff\""), modules);
        assertTrue(modules.contains("\"defaultModule\":true"), modules);

        // Adding the intranetAdmin role to the token brings salaries back into the list.
        String all = get("/rest/auth/appconfig/intranet/modules", "Authorization", "Bearer " + BearerTokens.create("boss", "intranetAdmin")).body();
        assertTrue(all.contains("\"path\":\"salaries\""), all);
        // A single module of the public app demo is also reachable by its path without a token.
        assertTrue(get("/rest/appconfig/demo/modules/orders").body().contains("\"path\":\"orders\""));
    }

    @Test
    void componentCarriesBindingsAndTranslations() {
        HttpResponse<String> component = get("/rest/appconfig/demo/component/" + DETAIL, "Content-Language", "de");

        assertEquals(200, component.statusCode());
        assertTrue(component.body().contains("\"displayName\":\"Bestellung\""), component.body());
        // A binding comes as an object naming the bound property after #.
        assertTrue(component.body().contains("\"value\":{\"propertyBinding\":\"#number\"}"), component.body());
        assertEquals(404, get("/rest/appconfig/demo/component/unknown").statusCode());
    }

    @Test
    void staticResourceOfTheProject() {
        HttpResponse<String> resource = get("/rest/static/demo?path=readme.txt");
        assertEquals(200, resource.statusCode());
        assertEquals("Demo resource", resource.body().trim());

        // A path that climbs out of the static folder with .. gets 404, so project files such as
        // Demo.wad cannot be read through this route.
        assertEquals(404, get("/rest/static/demo?path=../Demo.wad").statusCode());
    }
}
