/*
 * Creates a webapp project with a random id and minimal .wad, .wac and .theme files, then tests
 * listing, reading and replacing its configuration and theme over REST and through the two
 * adapters, plus the privilege checks. The project is shared by all tests and deleted afterwards.
 * Configuration and theme tests each replace only their own file, and the privilege test's refused
 * PUT changes nothing, so test order does not matter.
 */
package de.lanritro.x4.server.webapp.rest;

import de.lanritro.integration.adapter.core.AdapterRunner;
import de.lanritro.x4.auth.api.filter.BearerTokens;
import de.lanritro.x4.server.shared.project.beans.ProjectType;
import de.lanritro.x4.server.shared.webapp.theming.Theme;
import de.lanritro.x4.server.webapp.TestHost;
import de.lanritro.x4.server.webapp.adapter.WebAppConfigurationAdapter;
import de.lanritro.x4.server.webapp.adapter.WebAppThemeConfigurationAdapter;
import de.lanritro.x4.server.webapp.rest.beans.WacUpdateBean;

import java.net.URI;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.UUID;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import static de.lanritro.x4.server.webapp.TestHost.get;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * The administration routes of configurations and themes with their adapters, on a
 * project of this test.
 */
class WebAppConfigurationAndThemeServiceTest {

    private static final String PROJECT = "adminsample";
    /**
     * A new id each run; the listings must contain this exact project name and id pair.
     */
    private static final UUID ID = UUID.randomUUID();
    /**
     * An admin bearer token, accepted by every route tested here.
     */
    private static final String ADMIN = "Bearer " + BearerTokens.create("alice", "x4_admin_access");

    @BeforeAll
    static void createProject() {
        TestHost.repository().createProject(PROJECT, ID, ProjectType.WEBAPP);
        TestHost.write(PROJECT, PROJECT + ".wad", "<WebApp path=\"" + PROJECT + "\"><Translation><Language>en</Language>"
                + "</Translation><Modules/></WebApp>");
        TestHost.write(PROJECT, PROJECT + ".wac", "<Configuration><General displayName=\"Sample\"/>"
                + "<Access authorizationFlow=\"PUBLIC_ACCESS\"/><Status active=\"true\"/><Logout/></Configuration>");
        TestHost.write(PROJECT, PROJECT + ".theme", "<Theme><ColorScheme/><ChartScheme/><Fonts/></Theme>");
    }

    @AfterAll
    static void deleteProject() {
        TestHost.repository().deleteProject(PROJECT);
    }

    @Test
    void configurationIsListedReadAndReplaced() throws Exception {
        // The JSON listing must show ProjectName directly followed by Id for this project.
        assertTrue(get("/rest/webapp/configuration", "Authorization", ADMIN, "Accept", "application/json").body()
                .contains("\"ProjectName\":\"" + PROJECT + "\",\"Id\":\"" + ID + "\""));

        String replacement = "<Configuration><General displayName=\"Replaced\"/><Access authorizationFlow=\"PUBLIC_ACCESS\"/>"
                + "<Status active=\"false\" localOnly=\"true\"/><Logout redirectUrl=\"/X4/webapp/demo\"/></Configuration>";
        // PUT replaces the whole .wac; the XML read-back shows the new Status and Logout
        // attributes.
        assertEquals(200, put("/rest/webapp/configuration/" + ID, replacement, ADMIN).statusCode());
        String read = get("/rest/webapp/configuration/" + ID, "Authorization", ADMIN, "Accept", "application/xml").body();
        assertTrue(read.contains("<General displayName=\"Replaced\""), read);
        assertTrue(read.contains("<Status active=\"false\" localOnly=\"true\"/><Logout redirectUrl=\"/X4/webapp/demo\"/>"), read);

        // An id with no project answers 500.
        assertEquals(500, put("/rest/webapp/configuration/" + UUID.randomUUID(), replacement, ADMIN).statusCode());

        // Fully qualified because the two adapters take Id classes of different packages; the
        // theme test uses the other one.
        de.lanritro.x4.plugins.scheduler.api.beans.service.Id id = new de.lanritro.x4.plugins.scheduler.api.beans.service.Id();
        id.setValue(ID);
        // AdapterRunner finds the operation by name, invokes it and calls cleanup; the adapter
        // sees the file just replaced over REST.
        WacUpdateBean byAdapter = (WacUpdateBean) AdapterRunner.execute(new WebAppConfigurationAdapter(),
                "Get Configuration by Id", id);
        assertEquals("Replaced", byAdapter.getGeneral().getDisplayName());
    }

    @Test
    void themeIsListedReadAndReplacedButNotWithoutColourScheme() throws Exception {
        assertTrue(get("/rest/webapp/theme", "Authorization", ADMIN, "Accept", "application/json").body()
                .contains("\"ProjectName\":\"" + PROJECT + "\",\"Id\":\"" + ID + "\""));

        String theme = "<Theme><ColorScheme><Color500 normal=\"#00ff00\" contrast=\"#000000\"/></ColorScheme>"
                + "<ChartScheme Color01=\"#0000ff\"/><Fonts/></Theme>";
        assertEquals(200, put("/rest/webapp/theme/" + ID, theme, ADMIN).statusCode());
        String read = get("/rest/webapp/theme/" + ID, "Authorization", ADMIN, "Accept", "application/json").body();
        // In JSON each colour becomes an object with normal and contrast.
        assertTrue(read.contains("\"Color500\":{\"normal\":\"#00ff00\",\"contrast\":\"#000000\"}"), read);

        // A theme without ColorScheme is refused with 500, as is a valid theme for an unknown id.
        assertEquals(500, put("/rest/webapp/theme/" + ID, "<Theme><ChartScheme/><Fonts/></Theme>", ADMIN).statusCode());
        assertEquals(500, put("/rest/webapp/theme/" + UUID.randomUUID(), theme, ADMIN).statusCode());

        de.lanritro.x4.core.api.profiling.runtime.Id id = new de.lanritro.x4.core.api.profiling.runtime.Id();
        id.setValue(ID);
        Theme byAdapter = (Theme) AdapterRunner.execute(new WebAppThemeConfigurationAdapter(), "Get Theme by Id", id);
        assertEquals("#00ff00", byAdapter.getColorScheme().getColor500().getNormal());
    }

    @Test
    void callerNeedsTheDeveloperOrTheAdminPrivilege() {
        String developer = "Bearer " + BearerTokens.create("dave", "x4_dev_access");
        String user = "Bearer " + BearerTokens.create("bob", "x4_user");

        // The developer role may read; the plain user role gets 403 on read and write, and no
        // Authorization header gets 401.
        assertEquals(200, get("/rest/webapp/theme", "Authorization", developer).statusCode());
        assertEquals(403, get("/rest/webapp/configuration", "Authorization", user).statusCode());
        assertEquals(403, put("/rest/webapp/theme/" + ID, "<Theme/>", user).statusCode());
        assertEquals(401, get("/rest/webapp/configuration/" + ID).statusCode());
    }

    private static HttpResponse<String> put(String path, String xml, String token) {
        // TestHost.send adds the name/value pairs as headers; the body goes as application/xml.
        return TestHost.send(HttpRequest.newBuilder(URI.create(TestHost.url(path)))
                .header("Content-Type", "application/xml")
                .PUT(HttpRequest.BodyPublishers.ofString(xml)), "Authorization", token);
    }
}
