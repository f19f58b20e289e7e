/*
 * Drives the ControlCenter rights management web app through HTTP posts to its component routes on
 * the test host. call() turns a component name into an id for the URL and wraps property JSON
 * fragments in a properties array. action() first looks up, in the running ControlCenter model,
 * the id of the component action whose process is "java:" plus the backend name, then posts to
 * that action route. The builders str, num, obj, app, rights and right produce the typed fragments
 * that requests send and that assertions search for in response bodies, so their text must match
 * the server's JSON exactly.
 */
package de.lanritro.x4.server.webapp.rightsmanagement;

import de.lanritro.x4.server.problem.registry.ProblemsRegistry;
import de.lanritro.x4.server.shared.problem.rest.beans.Problem;
import de.lanritro.x4.server.shared.problem.rest.beans.ProblemDescription;
import de.lanritro.x4.server.shared.project.beans.ProjectType;
import de.lanritro.x4.server.shared.project.beans.RepositoryPath;
import de.lanritro.x4.server.shared.webapp.beans.Component;
import de.lanritro.x4.server.webapp.TestHost;
import de.lanritro.x4.server.webapp.modelprovider.WebAppPartsLookup;
import de.lanritro.x4.server.webapp.rightsmanagement.dao.WebappRightsDao;
import de.lanritro.x4.server.webapp.rightsmanagement.model.RightsManagementAppModelProvider;
import de.lanritro.x4.server.webapp.runtime.RuntimeProviderFactory;
import de.lanritro.x4.server.webapp.runtime.WebAppRuntime;
import de.lanritro.x4.server.webapp.runtime.registrykeys.ComponentKey;
import org.junit.jupiter.api.Test;

import java.net.http.HttpResponse;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * The Java web app ControlCenter, registered at start, through its data routes: the web app lists,
 * a right assignment from the user search to its deletion, and the removal of the assignments of a
 * deleted project. Users and groups come from stubs/users.properties and stubs/groups.properties.
 */
public class RightsManagementTest {

    /**
     * Id of the example Demo app, sent as the appList id of requests.
     */
    private static final String DEMO = "6f1c0d3e-5a1b-4c2d-8e3f-00000000d3e0";
    /**
     * Id of ControlCenter itself, used as the app of the system user group search.
     */
    private static final String CONTROL_CENTER = "2408b612-a0c6-4fcf-b938-9ae4f1df88f8";
    /**
     * User 2 of the stub users, as a usergroupList property; the search below shows it as "demo".
     */
    public static final String DEMO_USER = obj("usergroupList", num("id", 2), str("type", "user"));
    /**
     * The Demo assignment of user 2 as the rights list sends it; the edit and delete routes
     * identify the row by app id, type and usergroupId.
     */
    private static final String DEMO_ASSIGNMENT = obj("rightList", str("id", DEMO), str("type", "user"), num("usergroupId", 2));

    @Test
    void controlCenterIsRegisteredAndListsTheValidWebApps() {
        String systemApps = call("systemWebApps.list", "list").body();
        assertTrue(systemApps.contains(str("url", "ControlCenter")), systemApps);
        assertTrue(systemApps.contains(str("name", "Control Center")), systemApps);

        // the example's problem markers as this test needs them, put back afterwards
        RepositoryPath wad = TestHost.path("Demo", "Demo.wad");
        // Kept as a set of descriptions so the finally block can put back exactly what was there
        // before.
        Set<ProblemDescription> before = ProblemsRegistry.INSTANCE.getProblems(wad).stream()
                .map(Problem::getProblemDescription).collect(Collectors.toSet());
        try {
            // With only a warning Demo still counts as valid and is listed, while ControlCenter
            // never appears in this list, only in the system list.
            ProblemsRegistry.INSTANCE.setProblems(wad, List.of(new ProblemDescription("a warning", ProblemDescription.Type.WARNING)));
            String apps = call("webApps.list", "list").body();
            assertTrue(apps.contains(str("name", "Demo orders")), apps);
            assertFalse(apps.contains("ControlCenter"), apps);

            // An error marker makes Demo invalid, so it drops out of the list.
            ProblemsRegistry.INSTANCE.setProblems(wad, List.of(new ProblemDescription("broken", ProblemDescription.Type.ERROR)));
            assertFalse(call("webApps.list", "list").body().contains("Demo orders"));
        } finally {
            ProblemsRegistry.INSTANCE.setProblems(wad, before);
        }
    }

    @Test
    void controlCenterIsRegisteredPastAProviderTheStartCannotCreate() {
        // A 200 means ControlCenter was registered even though the start also found
        // UncreatableProvider, which it cannot create.
        assertEquals(200, TestHost.get("/rest/appconfig/ControlCenter").statusCode());
    }

    /**
     * Found by the start's scan before the ControlCenter's provider; it has no constructor without
     * arguments, so the start cannot create it.
     */
    public static class UncreatableProvider extends RightsManagementAppModelProvider {
        /**
         * The only constructor takes an argument, so a no-argument instantiation is impossible;
         * the body stays empty because nothing calls it.
         */
        public UncreatableProvider(String unused) {
        }
    }

    @Test
    void webAppListPageHoldsUpToLimitAppsFromOffset() {
        // Needs at least three apps so that offsets 1 and 2 with limits 1 and 2 all fall inside
        // the full list.
        List<String> all = urls(call("webApps.list", "list").body());
        assertTrue(all.size() >= 3, all.toString());
        // offset=1&limit=1 gives element 1 and offset=1&limit=2 gives elements 1 and 2, so the
        // offset is zero-based and the limit caps the count.
        assertEquals(all.subList(1, 2), urls(call("webApps.list", "list?offset=1&limit=1").body()));
        assertEquals(all.subList(2, 3), urls(call("webApps.list", "list?offset=2&limit=1").body()));
        assertEquals(all.subList(1, 3), urls(call("webApps.list", "list?offset=1&limit=2").body()));
    }

    @Test
    void assignmentOfASearchedUserFromAddingToDeletion() {
        try {
            // "DEM" finds "demo", so the match ignores case, and it does not find "admin".
            String found = action("userGroupSearch.detail", "searchUserGroup", app(DEMO), str("searchString", "DEM"), str("searchType", "user")).body();
            assertTrue(found.contains(str("name", "demo")) && !found.contains(str("name", "admin")), found);
            // Selecting the found user answers with the next component to show, read by
            // componentName.
            assertEquals("#SelectRights", componentName(action("userGroupSearch.detail", "selectUserGroupToAdd", app(DEMO), DEMO_USER)));
            assertTrue(call("selectRights.detail", "detail", app(DEMO)).body().contains(right(false)));

            // The first add with demoAdmin selected succeeds; a second add for the same user
            // answers with a message instead.
            assertEquals(200, action("selectRights.detail", "addRightAssignment", app(DEMO), DEMO_USER, rights(true)).statusCode());
            HttpResponse<String> twice = action("selectRights.detail", "addRightAssignment", app(DEMO), DEMO_USER, rights(true));
            assertTrue(twice.body().contains("The user or group already has right assignments."), twice.body());
            assertTrue(call("rights.list", "list", app(DEMO)).body().contains(str("accessRights", "demoAdmin")));
            // The edit form shows the stored right as selected.
            assertTrue(call("editRights.detail", "detail", DEMO_ASSIGNMENT).body().contains(right(true)));

            // Updating with demoAdmin unselected leaves the assignment with an empty accessRights
            // value.
            action("editRights.detail", "updateRightAssignment", app(DEMO), DEMO_ASSIGNMENT, rights(false));
            String listed = call("rights.list", "list", app(DEMO)).body();
            assertTrue(listed.contains(str("name", "demo")) && listed.contains(str("accessRights", "")), listed);
        } finally {
            // Runs in finally so a failed step leaves no assignment; the check after it shows the
            // delete took effect.
            action("rights.list", "deleteRightAssignment", DEMO_ASSIGNMENT);
        }
        assertFalse(call("rights.list", "list", app(DEMO)).body().contains(str("name", "demo")));
    }

    @Test
    void selectingForAnAppWithoutAccessRightsStoresTheAssignmentAtOnce() {
        // Group 1 of the stub groups, listed afterwards as "orderTeam".
        String group = obj("usergroupList", num("id", 1), str("type", "group"));
        try {
            // For ControlCenter, an app without access rights, selecting returns straight to
            // #rights and stores the row without a rights form.
            assertEquals("#rights", componentName(action("systemUserGroupSearch.detail", "selectUserGroupToAddSystem", app(CONTROL_CENTER), group)));
            String listed = call("rights.list", "list", app(CONTROL_CENTER)).body();
            assertTrue(listed.contains(str("name", "orderTeam")) && listed.contains("\"property\":\"hasNoAccessRights\",\"value\":true"), listed);
        } finally {
            // Removed through the DAO by app, type and id, since this test never calls the delete
            // route.
            WebappRightsDao.INSTANCE.deleteBy(UUID.fromString(CONTROL_CENTER), "group", 1);
        }
    }

    @Test
    void deletingAProjectRemovesItsAssignments() {
        UUID id = UUID.randomUUID();
        // Named "Rights" plus the first eight characters of the random id, so parallel or repeated
        // runs do not share a project.
        TestHost.repository().createProject("Rights" + id.toString().substring(0, 8), id, ProjectType.WEBAPP);
        // Added without a rights property; exactly one row is expected.
        action("selectRights.detail", "addRightAssignment", app(id.toString()), DEMO_USER);
        assertEquals(1, WebappRightsDao.INSTANCE.selectWebAppAccessRightsByProjectId(id).size());

        // Only the project is deleted, with no call to the delete route, and the row must be gone
        // too.
        TestHost.repository().deleteProject("Rights" + id.toString().substring(0, 8));
        assertTrue(WebappRightsDao.INSTANCE.selectWebAppAccessRightsByProjectId(id).isEmpty());
    }

    private static HttpResponse<String> call(String component, String route, String... properties) {
        // URL /rest/resources/ControlCenter/<component id>/<route>, where the route may carry a
        // query such as list?offset=1&limit=1; with no properties the body is {"properties":[]}.
        return TestHost.post("/rest/resources/ControlCenter/" + ComponentKey.componentNameToId("Components/" + component) + "/" + route,
                "{\"properties\":[" + String.join(",", properties) + "]}");
    }

    /**
     * Calls the action of the component that runs the given backend.
     */
    public static HttpResponse<String> action(String component, String backend, String... properties) {
        TestHost.host();
        // ControlCenter is looked up by name; orElseThrow fails the test if it is not registered.
        WebAppRuntime runtime = RuntimeProviderFactory.INSTANCE.webAppRuntimeProvider().getWebAppRuntime("ControlCenter", null).orElseThrow();
        Component model = runtime.getComponent(runtime.getWebApp().getWebAppKey()
                .getComponentKey(ComponentKey.componentNameToId("Components/" + component))).orElseThrow().getModel();
        // For backend "addRightAssignment" this picks the action whose process is
        // "java:addRightAssignment"; orElseThrow fails if the component has none.
        String actionId = new WebAppPartsLookup().getComponentActions(model).stream()
                .filter(a -> ("java:" + backend).equals(a.getProcess())).findFirst().orElseThrow().getId();
        return call(component, "action?name=" + actionId, properties);
    }

    private static List<String> urls(String body) {
        // Collects every url value in body order, so comparing lists also checks order.
        return Pattern.compile("\"property\":\"url\",\"value\":\"([^\"]*)\"").matcher(body).results()
                .map(match -> match.group(1)).collect(Collectors.toList());
    }

    private static String componentName(HttpResponse<String> response) {
        // Replaces the whole body by the captured name; the greedy ".*" takes the last
        // componentName, "." stops at line breaks, and a body with no match comes back unchanged.
        return response.body().replaceAll(".*\"componentName\":\"([^\"]*)\".*", "$1");
    }

    public static String app(String id) {
        return obj("appList", str("id", id));
    }

    private static String rights(boolean selected) {
        // A rights list holding one demoAdmin entry with its selected flag.
        return "{\"ObjectList\":{\"property\":\"accessRightsList\",\"Object\":[{\"properties\":[" + str("name", "demoAdmin") + ","
                + "{\"Boolean\":{\"property\":\"selected\",\"value\":" + selected + "}}]}]}}";
    }

    private static String right(boolean selected) {
        // The properties array of one right entry as responses contain it, searched for as a
        // substring.
        return "[" + str("name", "demoAdmin") + ",{\"Boolean\":{\"property\":\"selected\",\"value\":" + selected + "}}]";
    }

    private static String str(String name, String value) {
        // For example str("name", "demo") gives {"String":{"property":"name","value":"demo"}}; the
        // value is inserted as given.
        return "{\"String\":{\"property\":\"" + name + "\",\"value\":\"" + value + "\"}}";
    }

    private static String num(String name, int value) {
        // The value is written unquoted, e.g. num("id", 2) gives
        // {"Integer":{"property":"id","value":2}}.
        return "{\"Integer\":{\"property\":\"" + name + "\",\"value\":" + value + "}}";
    }

    private static String obj(String name, String... properties) {
        // Nests the given fragments in the properties array of a named object, comma-separated.
        return "{\"Object\":{\"property\":\"" + name + "\",\"properties\":[" + String.join(",", properties) + "]}}";
    }
}
