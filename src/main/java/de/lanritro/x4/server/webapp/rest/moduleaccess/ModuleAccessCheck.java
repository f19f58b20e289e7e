package de.lanritro.x4.server.webapp.rest.moduleaccess;

import de.lanritro.x4.server.shared.webapp.beans.Module;
import de.lanritro.x4.server.webapp.modelprovider.WebAppPartsLookup;

import java.util.Collections;
import java.util.List;

/**
 * Decides whether a module may be used, based on the names of the assigned roles.
 */
public class ModuleAccessCheck {

    private final WebAppPartsLookup partsLookup = new WebAppPartsLookup();

    private final List<String> assignedRoles;

    public ModuleAccessCheck(List<String> assignedRoles) {
        // read-only view
        this.assignedRoles = Collections.unmodifiableList(assignedRoles);
    }

    /**
     * A module with no access rights is open to everyone. Otherwise at least one assigned role
     * must equal an access-right name exactly, and case matters.
     */
    public boolean moduleAccessAllowed(Module module) {
        if (partsLookup.getModuleAccessRights(module).isEmpty()) {
            return true;
        } else {
            return assignedRoles.stream()
                    .anyMatch(accessRight -> moduleHasAccessRight(module, accessRight))
                    || ! moduleHasAccessRights(module);
        }
    }

    private boolean moduleHasAccessRight(Module module, String accessRight) {
        return partsLookup.getModuleAccessRights(module).stream().anyMatch(moduleAccessRight -> moduleAccessRight.getName().equals(accessRight));
    }

    private boolean moduleHasAccessRights(Module module) {
        return !partsLookup.getModuleAccessRights(module).isEmpty();
    }

}
