/*
 * Stores a user's or group's rights for one web app from a request. The base class's
 * extractIdFromRequest supplies the id triple (web app uuid, type, user or group id), steered by
 * the property names this class returns. A successful call writes one base row without an access
 * right, then one row per selected entry of accessRightsList. If the user or group already has
 * rows for that app, nothing is written and an error response is returned.
 */
package de.lanritro.x4.server.webapp.rightsmanagement.backend;

import de.lanritro.x4.server.webapp.rest.DataProperties;
import de.lanritro.x4.server.webapp.rest.beans.DataObject;
import de.lanritro.x4.server.webapp.rest.beans.Request;
import de.lanritro.x4.server.webapp.rest.beans.ServiceErrorResponse;
import de.lanritro.x4.server.webapp.rest.beans.ServiceResponse;
import de.lanritro.x4.server.webapp.rest.beans.ServiceSuccessResponse;
import de.lanritro.x4.server.webapp.rest.beans.properties.BooleanProperty;
import de.lanritro.x4.server.webapp.rest.beans.properties.StringProperty;
import de.lanritro.x4.server.webapp.rightsmanagement.backend.beans.RightAssignmentComposedId;
import de.lanritro.x4.server.webapp.rightsmanagement.dao.WebappRights;
import de.lanritro.x4.server.webapp.rightsmanagement.dao.WebappRightsDao;

import java.util.Arrays;
import java.util.List;

public class AddWebAppRightAssignment extends RightAssignmentBackendExecution {
    protected final WebappRightsDao rightsDao = WebappRightsDao.INSTANCE;
    protected final DataProperties dataProperties = new DataProperties();
    
    @Override
    public ServiceResponse execute(Request request) {
        // An empty list takes the path that writes only the base row.
        List<DataObject> assignedRights = 
            dataProperties.findListPropertyInList(request.getBody(), "accessRightsList");
        try {
            if (assignedRights.isEmpty()) {
                persistEmptyRightFromRequest(request);
            } else {
                persistRights(request, assignedRights);
            }
        } catch(IllegalStateException e) {
            return new ServiceErrorResponse.Error("$errorUserOrGroupHasAlreadyRightAssignments");
        }
        return new ServiceSuccessResponse.Ok();    
    }
    
    /**
     * Precondition: there are no rows yet for this app, type and user or group. The check and the
     * insert are separate DAO calls.
     */
    protected void persistEmptyRightFromRequest(Request request) throws IllegalStateException {
        RightAssignmentComposedId id = extractIdFromRequest(request);       
        if (rightsDao.hasUserOrGroupAnyRightsAssigned(
                                id.getWebAppUuid(),
                                id.getType(),
                                id.getUserOrGroupId()
                            )) {
            throw new IllegalStateException();
        }
        rightsDao.persist(createBaseWebAppRight(id));
    }

    protected void persistRights(Request request, List<DataObject> assignedRights) throws IllegalStateException {
        RightAssignmentComposedId id = extractIdFromRequest(request);       
        if (rightsDao.hasUserOrGroupAnyRightsAssigned(
                id.getWebAppUuid(),
                id.getType(),
                id.getUserOrGroupId()
            )) {
            throw new IllegalStateException();
        }
        // The base row is written before the loop. A request whose rights are all unselected
        // therefore still leaves the user or group assigned, with no rights.
        rightsDao.persist(createBaseWebAppRight(id));

        for (DataObject assignedRight : assignedRights) {
            // Every entry must have a name, selected or not. Otherwise IllegalArgumentException is
            // thrown, by which time the base row is already stored.
            String name = 
                dataProperties.findDataPropertyInList(
                        assignedRight.getProperties(),
                        StringProperty.class,
                        "name")
                    .map(StringProperty::getValue)
                    .orElseThrow(IllegalArgumentException::new);
            // A missing selected flag counts as false, so such entries are skipped.
            boolean selected =            
                dataProperties.findDataPropertyInList(
                        assignedRight.getProperties(),
                        BooleanProperty.class,
                        "selected")
                    .map(BooleanProperty::getValue)
                    .orElse(false);
            
            // Example: entries read (selected) and write (unselected) give two rows, the base row
            // and one with access right read.
            if (selected) {
                WebappRights right = createBaseWebAppRight(id);
                right.setAccessRight(name);
                rightsDao.persist(right);
            }
        }
    }

    /**
     * These three overrides tell the base class where to find the ids in this request: the user or
     * group id sits in usergroupList under id, and the app uuid sits in appList under id.
     */
    @Override
    protected String getComplexPropertyNameForUserOrGroupInformation() {
        return "usergroupList";
    }

    @Override
    protected String getPropertyNameForUserOrGroupId() {
        return "id";
    }

    @Override
    protected List<String> getPropertySegmentsForWebAppUuid() {
        return Arrays.asList("appList", "id");
    }

    /**
     * Builds a new object on each call, so every persisted row is separate and shares only the
     * three id fields.
     */
    private WebappRights createBaseWebAppRight(
            RightAssignmentComposedId id) {
        WebappRights baseWebAppRight = new WebappRights();
        baseWebAppRight.setWebappProjectId(id.getWebAppUuid());
        baseWebAppRight.setType(id.getType());
        baseWebAppRight.setUsergroup(id.getUserOrGroupId());
        return baseWebAppRight;
    }


}
