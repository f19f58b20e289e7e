/*
 * Registers itself with the repository registry once the server has started. After that, before a
 * project is deleted, it deletes the web app rights stored under that project's id. License and
 * shutdown events are ignored.
 */
package de.lanritro.x4.server.webapp.rightsmanagement;

import de.lanritro.x4.server.bootstrap.BootstrapListener;
import de.lanritro.x4.server.project.repository.RepositoryListenerAdapter;
import de.lanritro.x4.server.project.repository.RepositoryRegistry;
import de.lanritro.x4.server.shared.project.beans.Project;
import de.lanritro.x4.server.webapp.rightsmanagement.dao.WebappRightsDao;

public class RightsManagementBootstrapListener extends RepositoryListenerAdapter implements BootstrapListener {
    private final WebappRightsDao permissionsDao = WebappRightsDao.INSTANCE;

    @Override
    public void beforeDelete(Project project) {
        permissionsDao.deleteByWebapp(project.getProjectId());
    }

    @Override
    public void serverStarted() {
        // Registration happens here rather than in the constructor, so delete events are only seen
        // after server start.
        RepositoryRegistry.getInstance().addListener(this); 
    }

    @Override
    public void licenseLoaded() {}

    @Override
    public void serverShutdown() {
    }
}
