package de.lanritro.x4.server.webapp.rest.moduleaccess;

import de.lanritro.integration.starter.SubjectHolder;
import de.lanritro.x4.server.auth.beans.DbGroup;
import de.lanritro.x4.server.auth.beans.DbUser;
import de.lanritro.x4.server.auth.dao.GroupDao;
import de.lanritro.x4.server.auth.dao.UserDao;
import de.lanritro.x4.server.shared.webapp.beans.Module;
import de.lanritro.x4.server.webapp.modelprovider.WebAppPartsLookup;
import de.lanritro.x4.server.webapp.rightsmanagement.dao.WebappRights;
import de.lanritro.x4.server.webapp.rightsmanagement.dao.WebappRightsDao;
import de.lanritro.x4.server.webapp.runtime.WebAppRuntime;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

/**
 * Decides whether a module may be used, based on the names of the assigned roles.
 * <p>
 * {@link #INSTANCE} answers for a signed-in user of the older login: the user's roles in a web app
 * are the access rights assigned to the user or one of the user's groups in the rights store
 * ({@link WebappRightsDao}); they are cached per user until {@link #invalidateCache()}, which every write
 * to the rights store calls.
 */
public class ModuleAccessCheck {

    public static final ModuleAccessCheck INSTANCE = new ModuleAccessCheck(Collections.emptyList());

    /**
     * user name → web app → access rights, empty when the user has no assignment for the app
     */
    private static final Map<String, Map<UUID, Optional<List<String>>>> RIGHTS_CACHE = new ConcurrentHashMap<>();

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

    /**
     * A user may use the web app when the user or one of the user's groups has an assignment for it.
     */
    public boolean isAccessAllowed(WebAppRuntime runtime, String user) {
        return assignedRights(runtime, user).isPresent();
    }

    /**
     * The module check for the user signed in on this thread ({@link SubjectHolder}), with the
     * access rights assigned to that user in the web app as roles.
     */
    public boolean moduleAccessAllowed(WebAppRuntime runtime, Module module) {
        List<String> rights = assignedRights(runtime, SubjectHolder.getUsername()).orElse(Collections.emptyList());
        return new ModuleAccessCheck(rights).moduleAccessAllowed(module);
    }

    /**
     * Drops the cached rights of all users, so changed assignments count from the next check.
     */
    public void invalidateCache() {
        RIGHTS_CACHE.clear();
    }

    private Optional<List<String>> assignedRights(WebAppRuntime runtime, String user) {
        if (user == null) {
            return Optional.empty();
        }
        UUID webApp = runtime.getWebApp().getWebAppKey().getAppIdentifier();
        return RIGHTS_CACHE.computeIfAbsent(user, u -> new ConcurrentHashMap<>())
                .computeIfAbsent(webApp, app -> loadAssignedRights(app, user));
    }

    private Optional<List<String>> loadAssignedRights(UUID webApp, String user) {
        Optional<DbUser> dbUser = new UserDao().allActiveUsers().stream()
                .filter(candidate -> user.equals(candidate.getLoginName()))
                .findFirst();
        if (dbUser.isEmpty()) {
            return Optional.empty();
        }
        List<WebappRights> rows = new ArrayList<>(WebappRightsDao.INSTANCE.selectWebAppAccessRights(webApp, "user", dbUser.get().getId()));
        for (DbGroup group : new GroupDao().groupsOf(user)) {
            rows.addAll(WebappRightsDao.INSTANCE.selectWebAppAccessRights(webApp, "group", group.getId()));
        }
        if (rows.isEmpty()) {
            return Optional.empty();
        }
        return Optional.of(rows.stream()
                .map(WebappRights::getAccessRight)
                .filter(Objects::nonNull)
                .distinct()
                .collect(Collectors.toList()));
    }
}
