/*
 * Searches for users or groups to offer for rights assignment in a web app, leaving out those that
 * already hold rights there. execute reads searchType and searchString from the top-level body
 * list and, when the body carries appList.id, loads the app's existing rights. It then queries
 * groups or users, drops any that appear in those rights with the matching type, and appends one
 * usergroupList DataObject per remaining entry to an OkList response. Without searchType the
 * response is empty, and any searchType other than group is handled as a user search.
 */
package de.lanritro.x4.server.webapp.rightsmanagement.backend;

import com.google.common.collect.Lists;

import de.lanritro.x4.server.auth.beans.DbGroup;
import de.lanritro.x4.server.auth.beans.DbUser;
import de.lanritro.x4.server.auth.dao.GroupDao;
import de.lanritro.x4.server.auth.dao.UserDao;
import de.lanritro.x4.server.webapp.java.BackendExecution;
import de.lanritro.x4.server.webapp.rest.DataProperties;
import de.lanritro.x4.server.webapp.rest.beans.DataObject;
import de.lanritro.x4.server.webapp.rest.beans.Request;
import de.lanritro.x4.server.webapp.rest.beans.ServiceResponse;
import de.lanritro.x4.server.webapp.rest.beans.ServiceSuccessResponse;
import de.lanritro.x4.server.webapp.rest.beans.properties.ImageProperty;
import de.lanritro.x4.server.webapp.rest.beans.properties.IntegerProperty;
import de.lanritro.x4.server.webapp.rest.beans.properties.StringProperty;
import de.lanritro.x4.server.webapp.rightsmanagement.dao.WebappRights;
import de.lanritro.x4.server.webapp.rightsmanagement.dao.WebappRightsDao;

import java.util.Arrays;
import java.util.List;
import java.util.Optional;
import java.util.UUID;

public class SearchUserGroup implements BackendExecution {

    public static final String PROPERTY_SEARCH_TYPE = "searchType";
    public static final String PROPERTY_SEARCH_STRING = "searchString";
    public static final String PROPERTY_LIST = "usergroupList";
    public static final String PROPERTY_TYPE = "type";

    private static final String PROPERTY_ICON = "icon";
    private static final String PROPERTY_NAME = "name";
    private static final String PROPERTY_ID = "id";
    private static final String PROPERTY_FIRSTNAME = "firstName";
    private static final String PROPERTY_LASTNAME = "lastName";
    private static final String PROPERTY_EMAIL = "eMail";


    private final DataProperties dataProperties = new DataProperties();

    @Override
    public ServiceResponse execute(Request request) {
        // This is an OkList response, unlike the Ok used by the other rights backends here.
        ServiceSuccessResponse response = new ServiceSuccessResponse.OkList();

        Optional<StringProperty> searchString = dataProperties.findDataPropertyInList(request.getBody(), StringProperty.class, PROPERTY_SEARCH_STRING);
        Optional<StringProperty> searchType = dataProperties.findDataPropertyInList(request.getBody(), StringProperty.class, PROPERTY_SEARCH_TYPE);

        // The rights are loaded before the type check, so the rights query runs even when no
        // searchType is given and its result goes unused.
        List<WebappRights> existingRights = getExistingRights(request);

        if(searchType.isPresent()) {

            String type = searchType.get().getValue();

            // Only the exact string group selects groups; any other value, including user or a
            // misspelling, falls through to the user branch. A null value would throw here.
            if(type.equals("group")) {
                GroupDao groupDao = new GroupDao();
                List<DbGroup> groups;

                if(searchString.isPresent()) {
                    groups = groupDao.searchGroups(searchString.get().getValue());
                } else {
                    // Without a search string every group is listed, minus those already assigned.
                    groups = groupDao.allGroups();
                }

                groups.stream()
                    .filter(group -> groupNotExists(group, existingRights))
                    .forEach(group -> response.getBody().add(getDataObjectForGroup(group)));
            } else {
                UserDao userDao = new UserDao();
                List<DbUser> users;
                if(searchString.isPresent()) {
                    users = userDao.searchUsers(searchString.get().getValue());
                } else {
                    // Without a search string only active users are listed, whereas a search goes
                    // through searchUsers.
                    users = userDao.allActiveUsers();
                }

                users.stream()
                    .filter(user -> userNotExists(user, existingRights))
                    .forEach(user -> response.getBody().add(getDataObjectForUser(user)));
            }
        }

        return response;
    }

    private DataObject getDataObjectForGroup(DbGroup group) {
        DataObject result = new DataObject();
        result.setProperty(PROPERTY_LIST);

        ImageProperty icon = new ImageProperty();
        icon.setProperty(PROPERTY_ICON);
        // Groups and users differ in their icon: people here, person for users.
        icon.setValue("icon:people");

        IntegerProperty id = new IntegerProperty(PROPERTY_ID, group.getId());
        StringProperty displayName = new StringProperty(PROPERTY_NAME, group.getDisplayName());
        StringProperty type = new StringProperty(PROPERTY_TYPE, "group");

        result.getProperties().add(icon);
        result.getProperties().add(id);
        result.getProperties().add(displayName);
        result.getProperties().add(type);

        return result;
    }

    private DataObject getDataObjectForUser(DbUser user) {
        DataObject result = new DataObject();
        result.setProperty(PROPERTY_LIST);

        ImageProperty icon = new ImageProperty();
        icon.setProperty(PROPERTY_ICON);
        icon.setValue("icon:person");

        StringProperty type = new StringProperty(PROPERTY_TYPE, "user");
        IntegerProperty id = new IntegerProperty(PROPERTY_ID, user.getId());
        // The name property carries the login name; first name, last name and email are sent as
        // separate properties.
        StringProperty displayName = new StringProperty(PROPERTY_NAME, user.getLoginName());
        StringProperty firstName = new StringProperty(PROPERTY_FIRSTNAME, user.getFirstName());
        StringProperty lastName = new StringProperty(PROPERTY_LASTNAME, user.getLastName());
        StringProperty email = new StringProperty(PROPERTY_EMAIL, user.getEmail());

        result.getProperties().add(icon);
        result.getProperties().add(id);
        result.getProperties().add(type);
        result.getProperties().add(displayName);
        result.getProperties().add(firstName);
        result.getProperties().add(lastName);
        result.getProperties().add(email);

        return result;
    }

    private List<WebappRights> getExistingRights(Request request) {
        Optional<StringProperty> appId = dataProperties
            .findDataPropertyInHierarchy(request.getBody(), StringProperty.class, Arrays.asList("appList", "id"));

        // When appList.id is absent, no rights are loaded and nothing is filtered out. A malformed
        // id makes UUID.fromString throw IllegalArgumentException.
        return appId.isPresent()
            ? WebappRightsDao.INSTANCE.selectWebAppAccessRightsByProjectId(UUID.fromString(appId.get().getValue()))
            : Lists.newArrayList();
    }

    private boolean groupNotExists(DbGroup group, List<WebappRights> rights) {
        // An assignment excludes a group only when its type is group and its usergroup value
        // equals the group's id, so a user assignment with the same id does not hide the group.
        // userNotExists applies the same rule for type user.
        return rights.stream().noneMatch(e -> e.getType().equals("group") && e.getUsergroup().equals(group.getId()));
    }

    private boolean userNotExists(DbUser user, List<WebappRights> rights) {
        return rights.stream().noneMatch(e -> e.getType().equals("user") && e.getUsergroup().equals(user.getId()));
    }
}
