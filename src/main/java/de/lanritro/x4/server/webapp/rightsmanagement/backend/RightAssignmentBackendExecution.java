/*
 * Shared base for rights-management backends that work on one web app and one user or group.
 * Subclasses name where the data sits in the request body through the three abstract hooks. The
 * getters walk that path with DataProperties, convert the value, and throw
 * WebAppConfigurationException naming the dotted path when it is absent. extractIdFromRequest
 * combines the three values into a RightAssignmentComposedId, getAccessRightDefinitions turns an
 * app uuid into that app's right definitions, and compareAccessRightDefinitions gives subclasses
 * one sort order by name.
 */
package de.lanritro.x4.server.webapp.rightsmanagement.backend;

import de.lanritro.x4.server.shared.webapp.beans.WebApp;
import de.lanritro.x4.server.shared.webapp.beans.access.AccessRightDefinition;
import de.lanritro.x4.server.webapp.exception.WebAppConfigurationException;
import de.lanritro.x4.server.webapp.exception.WebAppNotFoundException;
import de.lanritro.x4.server.webapp.java.BackendExecution;
import de.lanritro.x4.server.webapp.rest.DataProperties;
import de.lanritro.x4.server.webapp.rest.beans.Request;
import de.lanritro.x4.server.webapp.rest.beans.properties.IntegerProperty;
import de.lanritro.x4.server.webapp.rest.beans.properties.StringProperty;
import de.lanritro.x4.server.webapp.rightsmanagement.backend.beans.RightAssignmentComposedId;
import de.lanritro.x4.server.webapp.runtime.RuntimeProviderFactory;
import de.lanritro.x4.server.webapp.runtime.WebAppRuntime;
import de.lanritro.x4.server.webapp.runtime.WebAppRuntimeProvider;
import de.lanritro.x4.server.webapp.runtime.model.WebAppRuntimeModel;

import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;

public abstract class RightAssignmentBackendExecution implements BackendExecution {

    private final WebAppRuntimeProvider webAppRuntimeProvider = RuntimeProviderFactory.INSTANCE
        .webAppRuntimeProvider();
    private final DataProperties dataProperties = new DataProperties();

    /**
     * The uuid is read first, then the type, then the id, so a request missing several properties
     * reports the app uuid. A subclass whose user-or-group hooks throw cannot use this method.
     */
    protected RightAssignmentComposedId extractIdFromRequest(Request request) {
        return new RightAssignmentComposedId(
            getWebAppUuid(request),
            getUserOrGroupType(request),
            getUserOrGroupId(request));
    }

    protected List<AccessRightDefinition> getAccessRightDefinitions(RightAssignmentComposedId id) {
        return getAccessRightDefinitions(id.getWebAppUuid());
    }

    protected List<AccessRightDefinition> getAccessRightDefinitions(UUID projectUuid) {
        // This uses the same fixed language string as LoadWebAppsBackendExecution. A missing
        // runtime at any step of the chain becomes WebAppNotFoundException for the uuid.
        return webAppRuntimeProvider.getWebAppRuntime(projectUuid, "x4 Localization Off")
            .map(WebAppRuntime::getWebApp)
            .map(WebAppRuntimeModel::getModel)
            .map(WebApp::getAccessRightsDefinitions)
            .orElseThrow(() -> new WebAppNotFoundException(projectUuid));
    }

    protected UUID getWebAppUuid(Request request) {
        return dataProperties
            .findDataPropertyInHierarchy(request.getBody(), StringProperty.class, getPropertySegmentsForWebAppUuid())
            .map(StringProperty::getValue)
            .map(UUID::fromString)
            .orElseThrow(this::newWebAppUuidNotFoundException);
    }

    protected String getUserOrGroupType(Request request) {
        return dataProperties
            .findDataPropertyInHierarchy(request.getBody(), StringProperty.class, Arrays
                .asList(getComplexPropertyNameForUserOrGroupInformation(), "type"))
            .map(StringProperty::getValue)
            .orElseThrow(this::newUserOrGroupTypeNotFoundException);
    }

    protected int getUserOrGroupId(Request request) {
        // The value is read as an IntegerProperty. Its path is the complex property followed by
        // the subclass's id property name, for example rightList.usergroupId.
        return dataProperties
            .findDataPropertyInHierarchy(request.getBody(), IntegerProperty.class,
                Arrays.asList(
                    getComplexPropertyNameForUserOrGroupInformation(),
                    getPropertyNameForUserOrGroupId()
                )
            )
            .map(IntegerProperty::getValue)
            .orElseThrow(this::newUserOrGroupIdNotFoundException);
    }

    private WebAppConfigurationException newUserOrGroupIdNotFoundException() {
        return new WebAppConfigurationException(
            "Property containing the user or group id is missing: " + getComplexPropertyNameForUserOrGroupInformation()
                + "." + getPropertyNameForUserOrGroupId());
    }

    private WebAppConfigurationException newUserOrGroupTypeNotFoundException() {
        return new WebAppConfigurationException(
            "Property containing the type is missing: " + getComplexPropertyNameForUserOrGroupInformation() + ".type");
    }

    private WebAppConfigurationException newWebAppUuidNotFoundException() {
        return new WebAppConfigurationException(
            "Property containing the web app uuid is missing: " + getPropertySegmentsForWebAppUuid()
                .stream().collect(Collectors.joining(".")));
    }

    protected int compareAccessRightDefinitions(
        AccessRightDefinition first,
        AccessRightDefinition second) {

        // This is plain String.compareTo on the names, so ordering is by character code and
        // case-sensitive: Zeta sorts before alpha. A null name on either side throws.
        return first.getName().compareTo(second.getName());
    }

    protected abstract String getComplexPropertyNameForUserOrGroupInformation();

    protected abstract String getPropertyNameForUserOrGroupId();

    protected abstract List<String> getPropertySegmentsForWebAppUuid();

}
