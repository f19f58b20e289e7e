/*
 * Shows that ModuleAccessCheck caches rights per web app and that the "Invalidate" operation of
 * RefreshRightsAdapter drops that cache. The test creates a throwaway web-app project with a
 * random id and a minimal wad, gets its runtime and sees access denied for "demo". It then inserts
 * a user right straight over JDBC, bypassing the DAO, and access is still denied, so the first
 * answer came from a cache. After the adapter runs, the same check reads the new row and allows
 * access. The finally block removes the row before the project.
 */
package de.lanritro.x4.server.webapp.rightsmanagement;

import de.lanritro.integration.adapter.core.AdapterRunner;
import de.lanritro.integration.util.x4documents.X4Document;
import de.lanritro.integration.util.x4documents.X4DocumentFactory;
import de.lanritro.x4.server.auth.dao.UserDao;
import de.lanritro.x4.server.shared.project.beans.ProjectType;
import de.lanritro.x4.server.webapp.TestHost;
import de.lanritro.x4.server.webapp.rest.moduleaccess.ModuleAccessCheck;
import de.lanritro.x4.server.webapp.rightsmanagement.dao.WebappRightsDao;
import de.lanritro.x4.server.webapp.runtime.RuntimeProviderFactory;
import de.lanritro.x4.server.webapp.runtime.WebAppRuntime;

import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.util.UUID;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * "Invalidate" drops the cached web-app rights, on a web app of this test.
 */
class RefreshRightsAdapterTest {

    @Test
    void invalidateMakesTheNextCheckReadTheRightsStoreAgain() throws Exception {
        // A random id keeps the project and its rows apart from other tests and earlier runs.
        UUID id = UUID.randomUUID();
        TestHost.repository().createProject("rightscache", id, ProjectType.WEBAPP);
        try {
            // Minimal wad with one language and no modules, enough for the runtime to build an app
            // whose access depends only on the store.
            TestHost.write("rightscache", "rightscache.wad", "<WebApp path=\"rightscache\"><Translation>"
                    + "<Language>en</Language></Translation><Modules/></WebApp>");
            WebAppRuntime runtime = RuntimeProviderFactory.INSTANCE.webAppRuntimeProvider().getWebAppRuntime(id, "en")
                    .orElseThrow();
            // First check against an empty store; this is the answer that stays cached until the
            // adapter runs.
            assertFalse(ModuleAccessCheck.INSTANCE.isAccessAllowed(runtime, "demo"));

            // a change of the store that does not go through the module
            try (Connection store = DriverManager.getConnection(System.getProperty(WebappRightsDao.PROPERTY, WebappRightsDao.DEFAULT_URL));
                    PreparedStatement insert = store.prepareStatement("insert into webapp_rights values (?, 'user', ?, 'orders')")) {
                // Only the project id and the user id are bound; the type 'user', the right
                // 'orders' and the column order are fixed in the statement text.
                insert.setObject(1, id);
                // Numeric id of the active user "demo"; orElseThrow fails the test if there is no
                // such user.
                insert.setInt(2, new UserDao().allActiveUsers().stream()
                        .filter(user -> user.getLoginName().equals("demo")).findFirst().orElseThrow().getId());
                insert.executeUpdate();
            }
            // Still false although the row exists, which shows the earlier answer was served from
            // the cache.
            assertFalse(ModuleAccessCheck.INSTANCE.isAccessAllowed(runtime, "demo"));

            X4Document input = X4DocumentFactory.createX4Document("<Input/>".getBytes(StandardCharsets.UTF_8), "UTF-8", "text/xml");
            // assertSame shows "Invalidate" returns its input document unchanged.
            assertSame(input, AdapterRunner.execute(new RefreshRightsAdapter(), "Invalidate", input));
            assertTrue(ModuleAccessCheck.INSTANCE.isAccessAllowed(runtime, "demo"));
        } finally {
            WebappRightsDao.INSTANCE.deleteByWebapp(id);
            TestHost.repository().deleteProject("rightscache");
        }
    }
}
