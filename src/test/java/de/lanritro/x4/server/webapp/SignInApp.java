package de.lanritro.x4.server.webapp;

import de.lanritro.x4.server.shared.project.beans.ProjectType;

import java.util.UUID;

import static de.lanritro.x4.server.webapp.TestHost.path;
import static de.lanritro.x4.server.webapp.TestHost.repository;
import static de.lanritro.x4.server.webapp.TestHost.write;

/**
 * A web app project of its own for the sign-in tests, set to the code flow (realm "x4test", client
 * "orders-client") and not public for the older login; module "admin" needs the access right
 * "ordersAdmin". It is valid, so a validation run leaves its routes open (no 461). Created through
 * the repository, so its listeners register it; the app path is the project name.
 */
public final class SignInApp {

    public static final String REALM = "x4test";
    public static final String CLIENT = "orders-client";

    public final String name;
    public final UUID id = UUID.randomUUID();

    private SignInApp(String prefix) {
        name = prefix + id.toString().substring(0, 8);
        repository().createProject(name, id, ProjectType.WEBAPP);
        write(name, name + ".wad", "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
                + "<WebApp path=\"" + name + "\" displayName=\"Orders\">\n"
                + "  <Translation><Language>en</Language></Translation>\n"
                + "  <Login publicAccess=\"false\"/>\n"
                + "  <Modules>\n"
                + "    <Module path=\"orders\" displayName=\"Orders\"><Components>\n"
                + "      <ComponentReference source=\"orders.list\" path=\"list\" defaultComponent=\"true\"/></Components></Module>\n"
                + "    <Module path=\"admin\" displayName=\"Admin\"><AccessRights><AccessRight name=\"ordersAdmin\"/></AccessRights><Components>\n"
                + "      <ComponentReference source=\"orders.list\" path=\"all\" defaultComponent=\"true\"/></Components></Module>\n"
                + "  </Modules>\n"
                + "  <AccessRightsDefinitions><AccessRightDefinition name=\"ordersAdmin\"/></AccessRightsDefinitions>\n"
                + "</WebApp>\n");
        repository().copy(path("Demo", "Components/orders.list"), path(name, "Components/orders.list"));
        repository().copy(path("Demo", "Translations/en.translation"), path(name, "Translations/en.translation"));
        write(name, "Services/Processes/orders/list.wrf", "<Workflow/>\n");
        write(name, name + ".wac", "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
                + "<Configuration><General displayName=\"Orders\"/>\n"
                + "  <Access authorizationFlow=\"AUTHORIZATION_CODE_FLOW\" realm=\"" + REALM + "\" client=\"" + CLIENT + "\"/>\n"
                + "  <Status active=\"true\"/><Logout/><Notifications/></Configuration>\n");
    }

    public static SignInApp create(String prefix) {
        return new SignInApp(prefix);
    }

    public void delete() {
        repository().deleteProject(name);
    }
}
