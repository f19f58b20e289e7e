/*
 * Checks that the web-app runtime follows repository changes, on fresh projects built by copying
 * or rewriting files of the example Demo. newProject gives each project a random suffix,
 * copyFromDemo and read take files from Demo, and each write, delete or project deletion through
 * the repository must show up at once in the appconfig routes. The last test works on the key
 * registry directly and shows that a project id has one current name: a second create or a put
 * replaces the earlier name, and lookups by an old name find nothing.
 */
package de.lanritro.x4.server.webapp.runtime.x4db;

import de.lanritro.x4.server.shared.project.beans.ProjectType;
import de.lanritro.x4.server.webapp.runtime.RuntimeProviderFactory;
import de.lanritro.x4.server.webapp.runtime.WebAppRuntimeProvider;
import de.lanritro.x4.server.webapp.runtime.internal.WebAppKeyAccess;
import de.lanritro.x4.server.webapp.runtime.registrykeys.ComponentKey;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

import org.junit.jupiter.api.Test;

import static de.lanritro.x4.server.webapp.TestHost.get;
import static de.lanritro.x4.server.webapp.TestHost.path;
import static de.lanritro.x4.server.webapp.TestHost.repository;
import static de.lanritro.x4.server.webapp.TestHost.write;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * The runtime follows repository events, on projects of its own (made from files of the example
 * Demo) that are deleted at the end, and finds each app by its current name.
 */
class WebAppFileChangeListenerTest {

    /**
     * Component id derived from the file path, so it is the same in every copy of the example.
     */
    private static final String LIST = ComponentKey.componentNameToId("Components/orders.list");

    @Test
    void writtenListComponentIsServedChangedAndDeletedIsGone() throws IOException {
        String project = newProject("write");
        try {
            // a new wad is written with the example's path "demo": the XSL makes it the project's
            write(project, project + ".wad", read("Demo.wad"));
            // The list is copied and then overwritten with a changed displayName, so the served
            // component must reflect the later write.
            copyFromDemo(project, "Demo.wac", "Translations/en.translation", "Components/orders.list");
            write(project, "Components/orders.list", read("Components/orders.list")
                    .replace("displayName=\"$ordersList\"", "displayName=\"Changed list\""));

            String component = get("/rest/appconfig/" + project + "/component/" + LIST).body();
            assertTrue(component.contains("\"displayName\":\"Changed list\""), component);

            // Only the file is deleted; the project and its app remain, yet the component must
            // answer 404.
            repository().delete(path(project, "Components/orders.list"));
            assertEquals(404, get("/rest/appconfig/" + project + "/component/" + LIST).statusCode());
        } finally {
            repository().deleteProject(project);
        }
    }

    @Test
    void copiedWadIsRegisteredUnderTheNewProjectAndProjectDeletionUnregistersIt() {
        String project = newProject("copy");
        copyFromDemo(project, "Demo.wad", "Demo.wac");

        String app = get("/rest/appconfig/" + project).body();
        assertTrue(app.contains("\"path\":\"" + project + "\""), app);

        repository().deleteProject(project);
        // The app must be gone right after the project deletion, with no wait.
        assertEquals(404, get("/rest/appconfig/" + project).statusCode());
    }

    @Test
    void appNameTakenOverByAnotherProjectStaysReachableWhenTheFirstIsDeleted() throws IOException {
        String first = newProject("first");
        String second = newProject("second");
        try {
            copyFromDemo(first, "Demo.wad", "Demo.wac");
            copyFromDemo(second, "Demo.wad", "Demo.wac");
            // an overwritten wad keeps its path, so the second app takes the first one's name
            write(second, "Demo.wad", read("Demo.wad").replace("<WebApp path=\"demo\"", "<WebApp path=\"" + first + "\""));

            // Deleting the first project must not unregister the name that the second project now
            // holds.
            repository().deleteProject(first);
            assertEquals(200, get("/rest/appconfig/" + first).statusCode());
        } finally {
            repository().deleteProject(second);
        }
    }

    @Test
    void renamedOrPushedKeyIsFoundByItsNewNameOnly() {
        WebAppKeyAccess keys = RuntimeProviderFactory.INSTANCE.webAppKeyAccess();
        WebAppRuntimeProvider apps = RuntimeProviderFactory.INSTANCE.webAppRuntimeProvider();
        UUID id = UUID.randomUUID();
        // The same id registered twice under different names; the second name replaces the first.
        keys.createWebAppKey(id, "renamedold");
        keys.createWebAppKey(id, "renamednew");
        assertFalse(apps.getWebAppRuntime("renamedold", null).isPresent());

        // Putting the current key under a third name leaves only that name resolvable.
        keys.putKey(keys.getWebAppKeyForProjectId(id), "renamedpushed");
        assertFalse(apps.getWebAppRuntime("renamednew", null).isPresent());
        assertEquals("renamedpushed", apps.getWebAppRuntime("renamedpushed", null).orElseThrow().getWebAppName());
        keys.removeWebAppKey(id);
    }

    private static String newProject(String prefix) {
        // For example "write" followed by eight characters of a random UUID.
        String name = prefix + UUID.randomUUID().toString().substring(0, 8);
        repository().createProject(name, UUID.randomUUID(), ProjectType.WEBAPP);
        return name;
    }

    private static void copyFromDemo(String project, String... files) {
        for (String file : files) {
            // Each file keeps its relative path in the target project.
            repository().copy(path("Demo", file), path(project, file));
        }
    }

    private static String read(String demoFile) throws IOException {
        try (InputStream in = repository().read(path("Demo", demoFile))) {
            // Reads the whole file as UTF-8 text; the stream is closed by the try block.
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
