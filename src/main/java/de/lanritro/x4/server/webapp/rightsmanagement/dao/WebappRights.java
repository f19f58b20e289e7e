/*
 * Plain row bean for the webapp_rights table. WebappRightsDao.select fills it from the four
 * columns in order, and persist reads it back in the same order.
 */
package de.lanritro.x4.server.webapp.rightsmanagement.dao;

import java.util.UUID;

/**
 * One stored row of a right assignment: a web app, a user or group ("user"/"group" plus its id)
 * and one access right. The base row of an assignment has no access right.
 */
public class WebappRights {

    private UUID webappProjectId;
    /**
     * Expected to be "user" or "group"; WebappRightsDao.clean treats every value other than
     * "group" as a user.
     */
    private String type;
    /**
     * The id of the user or group named by type. It is a wrapper, though rows read back always
     * carry a number.
     */
    private Integer usergroup;
    /**
     * Null on the base row of an assignment; persisting null writes SQL NULL.
     */
    private String accessRight;

    public WebappRights() {
    }

    public UUID getWebappProjectId() {
        return webappProjectId;
    }

    public void setWebappProjectId(UUID webappProjectId) {
        this.webappProjectId = webappProjectId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Integer getUsergroup() {
        return usergroup;
    }

    public void setUsergroup(Integer usergroup) {
        this.usergroup = usergroup;
    }

    public String getAccessRight() {
        return accessRight;
    }

    public void setAccessRight(String accessRight) {
        this.accessRight = accessRight;
    }
}
