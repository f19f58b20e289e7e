/*
 * Builds the rights overview for one web app. All its rights rows are loaded, sorted by type and
 * then by user or group id, and cut into runs that share both keys. Each run becomes one rightList
 * data object holding the user's or group's display name, an icon, the comma-joined access rights
 * and two flags for whether the app defines any access rights. The DAO's clean is called before
 * the select on every request.
 */
package de.lanritro.x4.server.webapp.rightsmanagement.backend;

import com.google.common.base.Strings;

import de.lanritro.x4.server.auth.beans.DbGroup;
import de.lanritro.x4.server.auth.beans.DbUser;
import de.lanritro.x4.server.auth.dao.GroupDao;
import de.lanritro.x4.server.auth.dao.UserDao;
import de.lanritro.x4.server.webapp.rest.beans.DataObject;
import de.lanritro.x4.server.webapp.rest.beans.Request;
import de.lanritro.x4.server.webapp.rest.beans.ServiceResponse;
import de.lanritro.x4.server.webapp.rest.beans.ServiceSuccessResponse;
import de.lanritro.x4.server.webapp.rest.beans.properties.BooleanProperty;
import de.lanritro.x4.server.webapp.rest.beans.properties.DataProperty;
import de.lanritro.x4.server.webapp.rest.beans.properties.ImageProperty;
import de.lanritro.x4.server.webapp.rest.beans.properties.IntegerProperty;
import de.lanritro.x4.server.webapp.rest.beans.properties.StringProperty;
import de.lanritro.x4.server.webapp.rightsmanagement.dao.WebappRights;
import de.lanritro.x4.server.webapp.rightsmanagement.dao.WebappRightsDao;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.UUID;
import java.util.stream.Collectors;

public class ListWebAppRights extends RightAssignmentBackendExecution {
    /**
     * Property name of every produced object. DeleteWebAppRightAssignment reads id and usergroupId
     * back from entries with this name.
     */
    public static final String PROPERTY_RIGHTS = "rightList";
  
    private static final String PROPERTY_ICON = "icon";
    private static final String PROPERTY_NAME = "name";
    public static final String PROPERTY_ID = "id";
    public static final String PROPERTY_TYPE = "type";
    private static final String PROPERTY_FIRSTNAME = "firstName";
    private static final String PROPERTY_LASTNAME = "lastName";
    private static final String PROPERTY_ACCESS_RIGHTS = "accessRights";
    public static final String PROPERTY_USERGROUP_ID = "usergroupId";
    

    /**
     * These two are written as a complementary pair, so exactly one of them is true on each
     * object.
     */
    public static final String PROPERTY_HAS_ACCESS_RIGHTS = "hasAccessRights";
    public static final String PROPERTY_HAS_NO_ACCESS_RIGHTS = "hasNoAccessRights";
    
    @Override
    public ServiceResponse execute(Request request) {
        ServiceSuccessResponse response = new ServiceSuccessResponse.OkList();
        List<DataProperty> body = new ArrayList<>();
        response.setBody(body);
        
        // The base class resolves this from appList and then id, the segments returned by
        // getPropertySegmentsForWebAppUuid below.
        UUID projectUuid = getWebAppUuid(request);
        
        WebappRightsDao.INSTANCE.clean();
        
        List<WebappRights> rightsGroupedByTypeAndId = 
             WebappRightsDao
                 .INSTANCE
                 .selectWebAppAccessRightsByProjectId(projectUuid);
        
        // The grouping below only merges adjacent rows, so this sort must run first. Without it,
        // one user could appear as several objects.
        Collections.sort(rightsGroupedByTypeAndId, this::compareWebAppRights);        
        
        // These start values are meant not to match the first row, so that row opens the first
        // run. A row that did match them would join the empty list, and the result would be the
        // same.
        String currentType = "undefined";
        int currentUserOrGroupId = Integer.MIN_VALUE;
        List<WebappRights> currentGroupByTypeAndUserOrGroupId = new ArrayList<>();
        
        for (WebappRights right : rightsGroupedByTypeAndId) {
            // A change in either key closes the current run. Example: sorted rows (group 5, no
            // right), (user 3, no right), (user 3, read), (user 3, write) yield two objects, group
            // 5 and user 3, and the user 3 object has accessRights "read, write".
            if (!right.getType().equals(currentType) || 
                !right.getUsergroup().equals(currentUserOrGroupId)) {
                if (!currentGroupByTypeAndUserOrGroupId.isEmpty()) {
                    body.add(
                        createUiRepresentationOfWebAppRight(
                            currentGroupByTypeAndUserOrGroupId));
                }
                // The list is reused. createUiRepresentationOfWebAppRight copies values into new
                // properties and keeps no reference to the list.
                currentGroupByTypeAndUserOrGroupId.clear();
                currentType = right.getType();
                currentUserOrGroupId = right.getUsergroup();
            }
            currentGroupByTypeAndUserOrGroupId.add(right);
        }
        // Flushes the last run, which the loop never closes. With no rows, the body stays empty.
        if (!currentGroupByTypeAndUserOrGroupId.isEmpty()) {
            body.add(
                createUiRepresentationOfWebAppRight(
                    currentGroupByTypeAndUserOrGroupId));
        }
        
        return response;
    }

    /**
     * Orders by the type string, so group rows come before user rows, and then by numeric user or
     * group id.
     */
    private int compareWebAppRights(WebappRights a, WebappRights b) {
        int compareType = a.getType().compareTo(b.getType());
        if (compareType == 0) {
            return a.getUsergroup().compareTo(b.getUsergroup());
        } else {
            return compareType;
        }
    }

    private DataObject createUiRepresentationOfWebAppRight(
            List<WebappRights> rightsGroupedByTypeAndUserOrGroupId) {
        
        // The first row supplies the shared keys, so an empty run has nothing to describe.
        if (rightsGroupedByTypeAndUserOrGroupId.isEmpty()) {
            throw new IllegalArgumentException("An empty list is not allowed.");
        }
        WebappRights right = rightsGroupedByTypeAndUserOrGroupId.get(0);
        DataObject dataObject = new DataObject();
        dataObject.setProperty(PROPERTY_RIGHTS);

        StringProperty rightId = 
                new StringProperty(PROPERTY_ID, right.getWebappProjectId().toString());
        StringProperty type = new StringProperty(PROPERTY_TYPE, right.getType());
        IntegerProperty usergroupId = new IntegerProperty(PROPERTY_USERGROUP_ID, right.getUsergroup());
        ImageProperty icon = new ImageProperty();
        icon.setProperty(PROPERTY_ICON);
        // Base rows carry no access right. Null and empty values are filtered out, so a run
        // holding only the base row gives an empty string.
        StringProperty accessRights = 
                new StringProperty(
                    PROPERTY_ACCESS_RIGHTS, 
                    rightsGroupedByTypeAndUserOrGroupId
                        .stream()
                        .map(WebappRights::getAccessRight)
                        .filter(r -> !Strings.isNullOrEmpty(r))
                        .collect(Collectors.joining(", ")));

        // Types other than user and group get no name property, and their icon gets no value.
        if (right.getType().equals("user")) {
            icon.setValue("icon:person");
            // A user that is not found, for example id 7, is shown with the name "id = 7" rather
            // than being dropped. A user that is found is named by login name and also gets first
            // and last name.
            Optional<DbUser> user = new UserDao().select(right.getUsergroup());
            StringProperty displayName;
            if (user.isPresent()) {
                StringProperty firstName = new StringProperty(PROPERTY_FIRSTNAME , user.get().getFirstName());
                StringProperty lastName = new StringProperty(PROPERTY_LASTNAME, user.get().getLastName());
                dataObject.getProperties().add(firstName);
                dataObject.getProperties().add(lastName);
                displayName = new StringProperty(PROPERTY_NAME, user.get().getLoginName());
            } else {
                displayName = new StringProperty(PROPERTY_NAME, "id = " + right.getUsergroup().toString());
            }
            dataObject.getProperties().add(displayName);                    
        } else if (right.getType().equals("group")) {
            icon.setValue("icon:people");
            // A missing group falls back to the same "id = " form, and a group that is found is
            // named by its display name.
            Optional<DbGroup> group = new GroupDao().select(right.getUsergroup());
            StringProperty displayName;
            if (group.isPresent()) {
                displayName = new StringProperty(PROPERTY_NAME, group.get().getDisplayName());
            } else {
                displayName = new StringProperty(PROPERTY_NAME, "id = " + right.getUsergroup().toString());
            }
            dataObject.getProperties().add(displayName);                    
        }
        
        // Looked up through the base class using this run's project id. All runs come from one
        // project, so every object in a response gets the same answer.
        boolean hasRights = 
            !getAccessRightDefinitions(right.getWebappProjectId()).isEmpty();
        BooleanProperty hasAccessRights = 
            new BooleanProperty(PROPERTY_HAS_ACCESS_RIGHTS, hasRights);
        BooleanProperty hasNoAccessRights = 
            new BooleanProperty(PROPERTY_HAS_NO_ACCESS_RIGHTS, !hasRights);
        
        // The name, and for users the first and last name, were added above, so they precede these
        // properties in the list.
        dataObject.getProperties().add(icon);
        dataObject.getProperties().add(accessRights);
        dataObject.getProperties().add(type);
        dataObject.getProperties().add(rightId);
        dataObject.getProperties().add(usergroupId);
        dataObject.getProperties().add(hasAccessRights);
        dataObject.getProperties().add(hasNoAccessRights);
        
        return dataObject;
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
         return Arrays.asList("appList", "id");
     }
}
