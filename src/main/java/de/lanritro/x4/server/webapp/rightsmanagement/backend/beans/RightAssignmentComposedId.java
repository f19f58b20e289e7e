/*
 * Immutable key of three parts, web app UUID, right type and a numeric user-or-group id, that the
 * backend extracts from a request to address stored right assignments as one unit.
 */
package de.lanritro.x4.server.webapp.rightsmanagement.backend.beans;

import java.util.UUID;

public class RightAssignmentComposedId {

    private final UUID webAppUuid;
    private final String type;
    private final int userOrGroupId;

    public RightAssignmentComposedId(UUID webAppUuid, String type, int userOrGroupId) {
        this.webAppUuid = webAppUuid;
        this.type = type;
        this.userOrGroupId = userOrGroupId;
    }

    public UUID getWebAppUuid() {
        return webAppUuid;
    }

    public String getType() {
        return type;
    }

    public int getUserOrGroupId() {
        return userOrGroupId;
    }
}
