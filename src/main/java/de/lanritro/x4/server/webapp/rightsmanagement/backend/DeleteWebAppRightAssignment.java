/*
 * Removes all rights rows of one user or group for one web app. The base class extracts the id
 * triple from rightList entries, using usergroupId as the user or group id, and the triple is
 * passed to deleteBy. The response is OK whether or not any row matched.
 */
package de.lanritro.x4.server.webapp.rightsmanagement.backend;

import de.lanritro.x4.server.webapp.rest.beans.Request;
import de.lanritro.x4.server.webapp.rest.beans.ServiceResponse;
import de.lanritro.x4.server.webapp.rest.beans.ServiceSuccessResponse;
import de.lanritro.x4.server.webapp.rightsmanagement.backend.beans.RightAssignmentComposedId;
import de.lanritro.x4.server.webapp.rightsmanagement.dao.WebappRightsDao;

import java.util.Arrays;
import java.util.List;

public class DeleteWebAppRightAssignment extends RightAssignmentBackendExecution {
    
    private final WebappRightsDao rightsDao = WebappRightsDao.INSTANCE;
    
    @Override
    public ServiceResponse execute(Request request) {
        RightAssignmentComposedId id = extractIdFromRequest(request);
        rightsDao.deleteBy(
                id.getWebAppUuid(),
                id.getType(),
                id.getUserOrGroupId()
            );
        return new ServiceSuccessResponse.Ok();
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
        // Unlike the add case, the app uuid is read from the rightList entry's id.
        // ListWebAppRights fills that same field with the web app project id.
        return Arrays.asList("rightList", "id");
    }
}
