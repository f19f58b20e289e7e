/*
 * Checks the alerts route of app "datajobs". Before the licence is loaded it answers with a null
 * alert. After a test engine is installed that answers every workflow with the current banner text
 * and licenseLoaded is signalled, each project update makes the route reload the alert, which
 * await polls for because it arrives later. Changing the engine's answer and updating again shows
 * that an answer refused by the schema leaves no alert.
 */
package de.lanritro.x4.server.webapp.runtime.notifications;

import static de.lanritro.x4.server.webapp.TestHost.get;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.fail;

import de.lanritro.x4.server.webapp.TestEngine;
import de.lanritro.x4.server.webapp.TestHost;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.jupiter.api.Test;

/**
 * The info banner of the test project "datajobs": empty until the licence is loaded, then reloaded
 * from its process on project events.
 */
class NotificationsCacheTest {

    private static final String ALERTS = "/rest/notifications/alerts/datajobs";

    @Test
    void alertOfTheInfoBannerProcessAfterTheLicenceIsLoaded() throws InterruptedException {
        // Checked before licenseLoaded is signalled, so no alert is loaded yet.
        assertEquals("{\"Alert\":null}", get(ALERTS).body());

        // The lambda ignores workflow and input and returns whatever this reference holds, so the
        // test can change the answer between updates.
        AtomicReference<String> banner = new AtomicReference<>("<Ok><Alert type=\"info\">Maintenance tonight</Alert></Ok>");
        try (TestEngine engine = TestEngine.install((workflow, input) -> banner.get())) {
            new NotificationsBootstrapListener().licenseLoaded();
            // The update triggers the reload, whose result only shows up later, hence the polling.
            TestHost.repository().updateProject("DataJobs");
            await("{\"Alert\":{\"type\":\"info\",\"value\":\"Maintenance tonight\"}}");

            // "warning" is no alert type: the schema refuses the answer, so the app has no alert
            banner.set("<Ok><Alert type=\"warning\">Maintenance tonight</Alert></Ok>");
            TestHost.repository().updateProject("DataJobs");
            await("{\"Alert\":null}");
        }
    }

    private static void await(String expected) throws InterruptedException {
        String body = null;
        // Up to 100 polls 100 ms apart, about ten seconds, returning on the first exact match and
        // otherwise failing with the last body seen.
        for (int i = 0; i < 100; i++) {
            body = get(ALERTS).body();
            if (expected.equals(body)) {
                return;
            }
            Thread.sleep(100);
        }
        fail("expected " + expected + " but was " + body);
    }
}
