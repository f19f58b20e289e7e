/*
 * Replaces a right assignment. It first deletes every stored right for the app, type and
 * user-or-group id taken from the request, then hands the same request to the inherited execute,
 * with the overrides below naming the request properties to read.
 */
package de.lanritro.x4.server.webapp.rightsmanagement.backend;

import de.lanritro.x4.server.webapp.rest.beans.Request;
import de.lanritro.x4.server.webapp.rest.beans.ServiceResponse;
import de.lanritro.x4.server.webapp.rightsmanagement.backend.beans.RightAssignmentComposedId;

/**
 * Updates the rights for the combination of a app, a user group and a right type
 */
public class UpdateWebAppRightAssignment extends AddWebAppRightAssignment {

    @Override
    public ServiceResponse execute(final Request request) {
        // The delete must run first: running it after the inherited execute would erase the rights
        // just written.
        removeAll(request);
        return super.execute(request);
    }

    @Override
    protected String getComplexPropertyNameForUserOrGroupInformation() {
        return "rightList";
    }

    @Override
    protected String getPropertyNameForUserOrGroupId(){
        return "usergroupId";
    }

    private void removeAll(Request request) {
        final RightAssignmentComposedId id = extractIdFromRequest(request);
        rightsDao.deleteBy(id.getWebAppUuid(), id.getType(), id.getUserOrGroupId());
    }
}
