/*
 * Exercises ModuleAccessCheck on the "intranet" app of the test host. The test stores two group
 * rows for the first group of user "demo", one with no right and one with "intranetAdmin", and
 * expects app and module access for that user. It then deletes the rows and expects both checks to
 * deny access with no cache refresh in between. The finally block clears the subject and deletes
 * the rows again, so a failed assertion still leaves no rows for this app behind.
 */
package de.lanritro.x4.server.webapp.rest.moduleaccess;

import de.lanritro.integration.starter.SubjectHolder;
import de.lanritro.x4.server.auth.dao.GroupDao;
import de.lanritro.x4.server.shared.webapp.beans.Module;
import de.lanritro.x4.server.webapp.TestHost;
import de.lanritro.x4.server.webapp.rightsmanagement.dao.WebappRights;
import de.lanritro.x4.server.webapp.rightsmanagement.dao.WebappRightsDao;
import de.lanritro.x4.server.webapp.runtime.RuntimeProviderFactory;
import de.lanritro.x4.server.webapp.runtime.WebAppRuntime;

import java.util.UUID;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * The older login's check on the example app "intranet": rights of the user's group in the rights
 * store; a change of the store counts at once.
 */
class ModuleAccessCheckTest {

    /**
     * Project id the rows are stored under; deleteByWebapp with this id removes every row of that
     * app, these included.
     */
    private static final UUID INTRANET = UUID.fromString("6f1c0d3e-5a1b-4c2d-8e3f-0000001a7a7e");

    private final ModuleAccessCheck check = ModuleAccessCheck.INSTANCE;

    @Test
    void groupRightsOpenTheAppAndModuleUntilTheyAreDeleted() {
        TestHost.host();
        try {
            WebAppRuntime runtime = RuntimeProviderFactory.INSTANCE.webAppRuntimeProvider().getWebAppRuntime("intranet", "x4 Localization Off").orElseThrow();
            Module salaries = runtime.getWebApp().getModel().getModules().stream().filter(m -> m.getPath().equals("salaries")).findFirst().orElseThrow();
            // The first group returned for "demo"; get(0) throws if the user has no group.
            int group = new GroupDao().groupsOf("demo").get(0).getId();
            // Both rows are for the same group, one with a null right and one with
            // "intranetAdmin".
            for (String right : new String[] {null, "intranetAdmin"}) {
                WebappRights row = new WebappRights();
                row.setWebappProjectId(INTRANET);
                row.setType("group");
                row.setUsergroup(group);
                row.setAccessRight(right);
                WebappRightsDao.INSTANCE.persist(row);
            }
            // moduleAccessAllowed takes no user name, so the subject holder supplies "demo" for
            // that check.
            SubjectHolder.setUsername("demo");
            assertTrue(check.isAccessAllowed(runtime, "demo"));
            assertTrue(check.moduleAccessAllowed(runtime, salaries));

            // Deleted right after the positive checks, with nothing else between, so the negative
            // results below can only come from reading the store again.
            WebappRightsDao.INSTANCE.deleteByWebapp(INTRANET);
            assertFalse(check.moduleAccessAllowed(runtime, salaries));
            assertFalse(check.isAccessAllowed(runtime, "demo"));
        } finally {
            SubjectHolder.clearSubject();
            WebappRightsDao.INSTANCE.deleteByWebapp(INTRANET);
        }
    }
}
