/*
 * Ties the notifications cache to the server lifecycle: loading starts once the license is loaded
 * and stops at shutdown, and any project update, creation or pending deletion queues a reload.
 */
package de.lanritro.x4.server.webapp.runtime.notifications;

import de.lanritro.x4.server.bootstrap.BootstrapListener;
import de.lanritro.x4.server.project.repository.RepositoryListenerAdapter;
import de.lanritro.x4.server.project.repository.RepositoryRegistry;
import de.lanritro.x4.server.shared.project.beans.Project;

public class NotificationsBootstrapListener extends RepositoryListenerAdapter implements BootstrapListener {
    private static final NotificationsCache CACHE = NotificationsCache.INSTANCE;

    @Override
    public void initialize() {}

    @Override
    public void serverStarted() {}

    @Override
    public void licenseLoaded() {
        // Starting comes first; the repository listener added next makes every project change
        // queue one more full reload.
        CACHE.start();
        // reload the notifications whenever projects in the repository change
        RepositoryRegistry.getInstance().addListener(this);
    }

    @Override
    public void serverShutdown() {
        // shutdownNow interrupts a running load and makes the executor reject later reload
        // requests.
        CACHE.stop();

    }

    @Override
    public void projectUpdated(final Project project) {
        CACHE.requestReload();
    }

    @Override
    public void beforeDelete(final Project project) {
        CACHE.requestReload();
    }

    @Override
    public void afterCreate(final Project project) {
        CACHE.requestReload();
    }


}
