package de.lanritro.x4.server.webapp.rest.moduleaccess;

import de.lanritro.integration.starter.SubjectHolder;
import de.lanritro.x4.server.auth.dao.GroupDao;
import de.lanritro.x4.server.shared.webapp.beans.Module;
import de.lanritro.x4.server.webapp.SignInApp;
import de.lanritro.x4.server.webapp.rightsmanagement.dao.WebappRights;
import de.lanritro.x4.server.webapp.rightsmanagement.dao.WebappRightsDao;
import de.lanritro.x4.server.webapp.runtime.RuntimeProviderFactory;
import de.lanritro.x4.server.webapp.runtime.WebAppRuntime;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * The older login's check: rights of the user's group in the rights store, cached until invalidated.
 */
class ModuleAccessCheckTest {

    private final ModuleAccessCheck check = ModuleAccessCheck.INSTANCE;

    @Test
    void groupRightsOpenTheAppAndModuleAndStayCachedUntilInvalidated() {
        SignInApp app = SignInApp.create("i12rights");
        try {
            WebAppRuntime runtime = RuntimeProviderFactory.INSTANCE.webAppRuntimeProvider().getWebAppRuntime(app.name, "x4 Localization Off").orElseThrow();
            Module admin = runtime.getWebApp().getModel().getModules().stream().filter(m -> m.getPath().equals("admin")).findFirst().orElseThrow();
            int group = new GroupDao().groupsOf("demo").get(0).getId();
            for (String right : new String[] {null, "ordersAdmin"}) {
                WebappRights row = new WebappRights();
                row.setWebappProjectId(app.id);
                row.setType("group");
                row.setUsergroup(group);
                row.setAccessRight(right);
                WebappRightsDao.INSTANCE.persist(row);
            }
            SubjectHolder.setUsername("demo");
            assertTrue(check.isAccessAllowed(runtime, "demo"));
            assertTrue(check.moduleAccessAllowed(runtime, admin));

            WebappRightsDao.INSTANCE.deleteByWebapp(app.id);
            assertTrue(check.moduleAccessAllowed(runtime, admin));
            check.invalidateCache();
            assertFalse(check.moduleAccessAllowed(runtime, admin));
            assertFalse(check.isAccessAllowed(runtime, "demo"));
        } finally {
            SubjectHolder.clearSubject();
            WebappRightsDao.INSTANCE.deleteByWebapp(app.id);
            app.delete();
        }
    }
}
