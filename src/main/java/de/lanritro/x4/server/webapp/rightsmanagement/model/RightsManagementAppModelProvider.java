/*
 * Builds the RightsManagement web app from its XML project and binds each of its named backend
 * actions to a handler object in the shared Backend. Each key pairs the fixed app name with an
 * action name, so the handler's name string must match the action used by the project.
 */
package de.lanritro.x4.server.webapp.rightsmanagement.model;

import de.lanritro.x4.server.webapp.java.Backend;
import de.lanritro.x4.server.webapp.java.ExecutionKey;
import de.lanritro.x4.server.webapp.rightsmanagement.backend.AddWebAppRightAssignment;
import de.lanritro.x4.server.webapp.rightsmanagement.backend.ClearSearchParameters;
import de.lanritro.x4.server.webapp.rightsmanagement.backend.DeleteWebAppRightAssignment;
import de.lanritro.x4.server.webapp.rightsmanagement.backend.ListSystemWebApps;
import de.lanritro.x4.server.webapp.rightsmanagement.backend.ListWebAppRights;
import de.lanritro.x4.server.webapp.rightsmanagement.backend.ListWebApps;
import de.lanritro.x4.server.webapp.rightsmanagement.backend.LoadAccessRightsToAdd;
import de.lanritro.x4.server.webapp.rightsmanagement.backend.LoadRightAssignmentsForSelection;
import de.lanritro.x4.server.webapp.rightsmanagement.backend.SearchUserGroup;
import de.lanritro.x4.server.webapp.rightsmanagement.backend.SelectUserGroup;
import de.lanritro.x4.server.webapp.rightsmanagement.backend.UpdateWebAppRightAssignment;
import de.lanritro.x4.server.webapp.runtime.java.XmlJavaWebAppProvider;

public class RightsManagementAppModelProvider extends XmlJavaWebAppProvider {

    private static final String APP_NAME = "ControlCenter";
    /**
     * Shared singleton, so registrations made here are visible to every lookup through
     * Backend.INSTANCE.
     */
    private static final Backend backend = Backend.INSTANCE;

    public RightsManagementAppModelProvider() {
        // The parent is given the classpath location of the project definition before any handler
        // is registered.
        super("/webapps/RightsManagement/RightsManagement.project");
        backend.registerExecution(new ExecutionKey(APP_NAME, "listWebApps"), new ListWebApps());
        backend.registerExecution(new ExecutionKey(APP_NAME, "listSystemWebApps"), new ListSystemWebApps());
        backend.registerExecution(new ExecutionKey(APP_NAME, "deleteRightAssignment"), new DeleteWebAppRightAssignment());
        backend.registerExecution(new ExecutionKey(APP_NAME, "addRightAssignment"), new AddWebAppRightAssignment());
        // This key ends in "ExecutionKey", unlike its siblings; the project must call it by
        // exactly that string.
        backend.registerExecution(new ExecutionKey(APP_NAME, "listRightsExecutionKey"), new ListWebAppRights());
        backend.registerExecution(new ExecutionKey(APP_NAME, "clearSearch"), new ClearSearchParameters());
        backend.registerExecution(new ExecutionKey(APP_NAME, "searchUserGroup"), new SearchUserGroup());
        backend.registerExecution(new ExecutionKey(APP_NAME, "loadAccessRightsAdd"), new LoadAccessRightsToAdd());
        // The same handler class serves two keys with different arguments. This one covers the
        // "System" path and the next line the regular one, so they are separate instances with
        // separate settings.
        backend.registerExecution(new ExecutionKey(APP_NAME, "selectUserGroupToAddSystem"), new SelectUserGroup("setRightsOverlay", "rights"));
        backend.registerExecution(new ExecutionKey(APP_NAME, "selectUserGroupToAdd"), new SelectUserGroup("SelectRights", "WebAppPermission"));
        backend.registerExecution(new ExecutionKey(APP_NAME, "loadRightAssignmentsForSelection"), new LoadRightAssignmentsForSelection());
        backend.registerExecution(new ExecutionKey(APP_NAME, "updateRightAssignment"), new UpdateWebAppRightAssignment());
        // Maps a resource name under the same app name to a classpath file rather than to a
        // handler.
        backend.registerResource(new ExecutionKey(APP_NAME, "logo.png"), "/webapps/RightsManagement/Resources/logo.png");
    }
}
