/*
 * Builds the checklist of a web app's access rights for one user or group and marks which rights
 * are already assigned. execute extracts the composed id (app uuid, type and user-or-group id)
 * from the rightList section of the request. It loads the app's right definitions and the stored
 * assignments for that id, sorts the definitions by name and maps each to a DataObject whose
 * selected flag says whether it is stored. Missing properties or an unknown app raise exceptions
 * that execute does not catch.
 */
package de.lanritro.x4.server.webapp.rightsmanagement.backend;

import de.lanritro.x4.server.shared.webapp.beans.access.AccessRightDefinition;
import de.lanritro.x4.server.webapp.rest.beans.DataObject;
import de.lanritro.x4.server.webapp.rest.beans.Request;
import de.lanritro.x4.server.webapp.rest.beans.ServiceResponse;
import de.lanritro.x4.server.webapp.rest.beans.ServiceSuccessResponse;
import de.lanritro.x4.server.webapp.rest.beans.properties.BooleanProperty;
import de.lanritro.x4.server.webapp.rest.beans.properties.StringProperty;
import de.lanritro.x4.server.webapp.rightsmanagement.backend.beans.RightAssignmentComposedId;
import de.lanritro.x4.server.webapp.rightsmanagement.dao.WebappRights;
import de.lanritro.x4.server.webapp.rightsmanagement.dao.WebappRightsDao;

import java.util.Arrays;
import java.util.List;

public class LoadRightAssignmentsForSelection extends RightAssignmentBackendExecution {

    private final WebappRightsDao rightsDao = WebappRightsDao.INSTANCE;

    private static final String PROPERTY_ACCESS_RIGHTS_LIST = "accessRightsList";
    private static final String PROPERTY_NAME = "name";
    private static final String PROPERTY_SELECTED = "selected";

    @Override
    public ServiceResponse execute(Request request) {
        RightAssignmentComposedId id = extractIdFromRequest(request);
        List<AccessRightDefinition> availableRightsInWebApp = getAccessRightDefinitions(id);
        // The stored assignments are queried once and reused for every definition, so the check
        // for each right is a scan of this list rather than a separate query.
        List<WebappRights> assignedRightsInDatabase = rightsDao.selectWebAppAccessRights(id.getWebAppUuid(), id.getType(), id.getUserOrGroupId());

        ServiceSuccessResponse response = new ServiceSuccessResponse.Ok();
        availableRightsInWebApp
            .stream()
            .sorted(this::compareAccessRightDefinitions)
            .map(e -> createUiRepresentation(e, assignedRightsInDatabase))
            .forEach(response.getBody()::add);

        return response;
    }

    @Override
    protected String getComplexPropertyNameForUserOrGroupInformation() {
        return "rightList";
    }

    @Override
    protected String getPropertyNameForUserOrGroupId() {
        return "usergroupId";
    }

    @Override
    protected List<String> getPropertySegmentsForWebAppUuid() {
        // The app uuid is read from rightList.id, the same section that holds type and
        // usergroupId.
        return Arrays.asList("rightList", "id");
    }

    private DataObject createUiRepresentation(
        AccessRightDefinition rightDefinition,
        List<WebappRights> assignedRights) {

        DataObject uiAccessRightAssignment = new DataObject();
        uiAccessRightAssignment.setProperty(PROPERTY_ACCESS_RIGHTS_LIST);

        StringProperty name = new StringProperty(PROPERTY_NAME, rightDefinition.getName());
        // The flag is true when any stored assignment's access right string equals the
        // definition's name exactly. With definitions read and write and only write stored, read
        // gets false and write gets true. Stored rights whose names match no definition produce no
        // entry.
        BooleanProperty selected = new BooleanProperty(PROPERTY_SELECTED, assignedRights
            .stream()
            .map(WebappRights::getAccessRight)
            .anyMatch(rightDefinition.getName()::equals));

        selected.setProperty(PROPERTY_SELECTED);
        uiAccessRightAssignment.getProperties().add(name);
        uiAccessRightAssignment.getProperties().add(selected);

        return uiAccessRightAssignment;
    }

}
