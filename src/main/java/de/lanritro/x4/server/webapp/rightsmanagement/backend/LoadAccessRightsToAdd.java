/*
 * Lists every access right a web app defines, sorted by name, as UI entries that all start
 * unselected, so the user can pick rights to add. execute reads the app id from appList.id in the
 * request body through the inherited getWebAppUuid, then looks up the app's runtime. It appends
 * one DataObject per definition to a single success response, which it shares with
 * createDataObjectForAccessRightDefinition. Only the app id is read, so the two user-or-group
 * hooks, which throw NotImplementedException, are not reached from execute; calling
 * extractIdFromRequest or the user or group getters on this class would throw.
 */
package de.lanritro.x4.server.webapp.rightsmanagement.backend;

import de.lanritro.x4.server.shared.webapp.beans.access.AccessRightDefinition;
import de.lanritro.x4.server.webapp.exception.NotImplementedException;
import de.lanritro.x4.server.webapp.exception.WebAppDataTransformationException;
import de.lanritro.x4.server.webapp.exception.WebAppNotFoundException;
import de.lanritro.x4.server.webapp.rest.beans.DataObject;
import de.lanritro.x4.server.webapp.rest.beans.Request;
import de.lanritro.x4.server.webapp.rest.beans.ServiceErrorResponse;
import de.lanritro.x4.server.webapp.rest.beans.ServiceResponse;
import de.lanritro.x4.server.webapp.rest.beans.ServiceSuccessResponse;
import de.lanritro.x4.server.webapp.rest.beans.properties.BooleanProperty;
import de.lanritro.x4.server.webapp.rest.beans.properties.StringProperty;
import de.lanritro.x4.server.webapp.runtime.RuntimeProviderFactory;
import de.lanritro.x4.server.webapp.runtime.WebAppRuntime;
import de.lanritro.x4.server.webapp.runtime.WebAppRuntimeProvider;

import java.util.Arrays;
import java.util.List;
import java.util.UUID;

public class LoadAccessRightsToAdd extends RightAssignmentBackendExecution {

    private WebAppRuntimeProvider webAppRuntimeProvider = RuntimeProviderFactory.INSTANCE.webAppRuntimeProvider();

    private static final String PROPERTY_ACCESS_RIGHTS_LIST = "accessRightsList";
    private static final String PROPERTY_NAME = "name";
    private static final String PROPERTY_SELECTED = "selected";

    @Override
    public ServiceResponse execute(Request request) {
        // The response is created before the try so the helper can append to its body. On a caught
        // exception it is dropped, together with any entries already added, and an error response
        // is returned instead.
        ServiceSuccessResponse response = new ServiceSuccessResponse.Ok();

        try {
            UUID appId = getWebAppUuid(request);

            // The runtime is requested with a null language. An empty result becomes
            // WebAppNotFoundException, which the catch below turns into the error response.
            WebAppRuntime appRuntime = webAppRuntimeProvider.getWebAppRuntime(appId, null)
                    .orElseThrow(() -> new WebAppNotFoundException(appId.toString()));

            appRuntime.getWebApp().getModel().getAccessRightsDefinitions()
                .stream()
                .sorted(this::compareAccessRightDefinitions)
                .forEach(accessRight -> createDataObjectForAccessRightDefinition(accessRight, response));

        } catch (WebAppDataTransformationException | WebAppNotFoundException e) {
            ServiceErrorResponse errorResponse = new ServiceErrorResponse.Error();
            // This is the same message key that SelectUserGroup returns when its lookups fail.
            errorResponse.setMessage("$errorLoadingAccessRights");
            return errorResponse;
        }

        return response;
    }

    private void createDataObjectForAccessRightDefinition(AccessRightDefinition accessRight,
            ServiceSuccessResponse response) {
        DataObject listObject = new DataObject();
        listObject.setProperty(PROPERTY_ACCESS_RIGHTS_LIST);

        StringProperty name = new StringProperty(PROPERTY_NAME, accessRight.getName());
        // The flag is always false because this list offers rights to add.
        // LoadRightAssignmentsForSelection instead derives the flag from stored assignments.
        BooleanProperty selected = new BooleanProperty(PROPERTY_SELECTED, false);
        listObject.getProperties().add(name);
        listObject.getProperties().add(selected);

        response.getBody().add(listObject);
    }

    @Override
    protected String getComplexPropertyNameForUserOrGroupInformation() {
        throw new NotImplementedException();
    }

    @Override
    protected String getPropertyNameForUserOrGroupId() {
        throw new NotImplementedException();
    }

    @Override
    protected List<String> getPropertySegmentsForWebAppUuid() {
        // The app id is read from appList.id, the path under which LoadWebAppsBackendExecution
        // emits each app's id.
        return Arrays.asList("appList", "id");
    }
}
