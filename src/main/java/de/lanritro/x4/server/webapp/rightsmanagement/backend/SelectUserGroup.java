/*
 * Decides which UI component comes next once a user or group is picked for a web app. execute
 * reads the app id from appList.id, loads the app's runtime and checks its access right
 * definitions. If none are defined, it stores an assignment straight away through the inherited
 * persistEmptyRightFromRequest and names the rights component in the response. Otherwise it names
 * the select component so a right can be chosen first. Caught lookup failures become an error
 * response.
 */
package de.lanritro.x4.server.webapp.rightsmanagement.backend;

import de.lanritro.x4.server.webapp.exception.WebAppDataTransformationException;
import de.lanritro.x4.server.webapp.exception.WebAppNotFoundException;
import de.lanritro.x4.server.webapp.rest.DataProperties;
import de.lanritro.x4.server.webapp.rest.beans.Request;
import de.lanritro.x4.server.webapp.rest.beans.ServiceErrorResponse;
import de.lanritro.x4.server.webapp.rest.beans.ServiceResponse;
import de.lanritro.x4.server.webapp.rest.beans.ServiceSuccessResponse;
import de.lanritro.x4.server.webapp.rest.beans.properties.StringProperty;
import de.lanritro.x4.server.webapp.runtime.RuntimeProviderFactory;
import de.lanritro.x4.server.webapp.runtime.WebAppRuntime;
import de.lanritro.x4.server.webapp.runtime.WebAppRuntimeProvider;

import java.util.Arrays;
import java.util.UUID;

public class SelectUserGroup extends AddWebAppRightAssignment {
    private WebAppRuntimeProvider webAppRuntimeProvider = RuntimeProviderFactory.INSTANCE.webAppRuntimeProvider();

    private String rightsComponent;
    private String selectComponent;

    private final DataProperties dataProperties = new DataProperties();

    /**
     * The constructor takes the select component first and the rights component second, the
     * reverse of the field order.
     */
    public SelectUserGroup(String selectComponent, String rightsComponent) {
        this.rightsComponent = rightsComponent;
        this.selectComponent = selectComponent;
    }

    @Override
    public ServiceResponse execute(Request request) {

        ServiceSuccessResponse response = new ServiceSuccessResponse.Ok();
        try {
            StringProperty appIdProperty = dataProperties.findDataPropertyInHierarchy(request.getBody(),
                StringProperty.class,
                Arrays.asList(LoadWebAppsBackendExecution.PROPERTY_APP_LIST, LoadWebAppsBackendExecution.PROPERTY_ID))
                .orElseThrow(() -> new WebAppDataTransformationException("Required property not found"));

            // A null language is passed, as in LoadAccessRightsToAdd. A malformed id makes
            // UUID.fromString throw IllegalArgumentException, which is not among the caught types.
            WebAppRuntime appRuntime = webAppRuntimeProvider.getWebAppRuntime(UUID.fromString(appIdProperty.getValue()), null)
                .orElseThrow(() -> new WebAppNotFoundException(appIdProperty.getValue()));

            if(appRuntime.getWebApp().getModel().getAccessRightsDefinitions().isEmpty()) {
                // Persisting happens only on this branch and before the component name is set, so
                // an exception here skips the rest of the try.
                persistEmptyRightFromRequest(request);
                response.setComponentName(rightsComponent);
            } else {
                response.setComponentName(selectComponent);
            }

        } catch (WebAppDataTransformationException | WebAppNotFoundException | IllegalStateException e) {
            // An exception of any of the three caught types, from any step in the try, replaces
            // the Ok response with an error carrying the same message key as
            // LoadAccessRightsToAdd.
            ServiceErrorResponse errorResponse = new ServiceErrorResponse.Error();
            errorResponse.setMessage("$errorLoadingAccessRights");
            return errorResponse;
        }
        return response;
    }
}
