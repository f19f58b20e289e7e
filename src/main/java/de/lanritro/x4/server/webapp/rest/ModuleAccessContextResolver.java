/*
 * Decides whether the signed-in user may call a module or component endpoint of a web app.
 * Requests without an appName path parameter, or for an app whose login settings allow public
 * access, pass at once. Otherwise the app's runtime is loaded and the targeted module is found
 * from the "module" or "componentId" path parameter. A module the user's roles cannot open is
 * denied. Then, if the app's login configuration names an access right, the user must hold that
 * exact role. The user's roles are looked up afresh on each use through the authenticated user
 * lookup.
 */
package de.lanritro.x4.server.webapp.rest;

import com.google.common.base.Strings;

import de.lanritro.x4.auth.api.AuthenticatedUser;
import de.lanritro.x4.auth.api.AuthenticatedUserLookup;
import de.lanritro.x4.auth.api.AuthorizationContextResolver;
import de.lanritro.x4.core.api.config.ConfigurationManagers;
import de.lanritro.x4.core.refactoring.ModelRepository;
import de.lanritro.x4.server.shared.webapp.beans.Module;
import de.lanritro.x4.server.shared.webapp.beans.WebApp;
import de.lanritro.x4.server.shared.webapp.beans.configuration.Configuration;
import de.lanritro.x4.server.shared.webapp.beans.configuration.login.Login;
import de.lanritro.x4.server.webapp.exception.WebAppNotFoundException;
import de.lanritro.x4.server.webapp.modelprovider.WebAppPartsLookup;
import de.lanritro.x4.server.webapp.rest.moduleaccess.ModuleAccessCheck;
import de.lanritro.x4.server.webapp.runtime.RuntimeProviderFactory;
import de.lanritro.x4.server.webapp.runtime.WebAppRuntime;
import de.lanritro.x4.server.webapp.runtime.model.WebAppRuntimeModel;

import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.ws.rs.container.ContainerRequestContext;

/**
 * Provides access to see if a given user can query information about a module.
 */
public class ModuleAccessContextResolver extends WebAppPartsLookup implements AuthorizationContextResolver {

    private final AuthenticatedUserLookup authenticatedUserLookup = new AuthenticatedUserLookup();

    @Override
    public boolean accessAllowed(ContainerRequestContext requestContext, Set<String> assignedPrivileges) {
        // Without an appName parameter no check runs and the method falls through to allow the
        // request.
        var appName = getAppName(requestContext);
        // isPublicAccess looks the runtime up on its own and throws WebAppNotFoundException for an
        // unknown app before the lookup below runs.
        if(appName.isPresent() && !isPublicAccess(appName.get())) {
            var runtime = RuntimeProviderFactory.INSTANCE.webAppRuntimeProvider()
                    .getWebAppRuntime(appName.get(), "x4 Localization Off")
                    .orElseThrow(() -> new WebAppNotFoundException(appName.get()));
            var moduleOptional = getModuleFromRequest(requestContext, runtime);
            // When no module resolves (no module or componentId parameter, or no match), the
            // per-module check is skipped and only the access-right check below applies.
            if(moduleOptional.isPresent() && !new ModuleAccessCheck(getAuthenticatedUserAssociatedRoles()).moduleAccessAllowed(moduleOptional.get())) {
                return false;
            }
            // The access right comes from the configuration manager keyed by the app identifier; a
            // missing configuration or login section yields null.
            String accessRights = ConfigurationManagers.getConfigurationManager(Configuration.class)
                    .findConfiguration(runtime.getWebApp().getWebAppKey().getAppIdentifier())
                    .map(Configuration::getLogin)
                    .map(Login::getAccessRight)
                    .orElse(null);
            // Null or empty means no role is required; otherwise the match is exact, e.g. access
            // right "admin" with roles ["user"] returns false.
            if (!Strings.isNullOrEmpty(accessRights)) {
                return getAuthenticatedUserAssociatedRoles().contains(accessRights);
            }
        }
        return true;
    }

    private List<String> getAuthenticatedUserAssociatedRoles() {
        // With no authenticated user the list is empty, so any configured access right or
        // role-restricted module is denied.
        return authenticatedUserLookup.getAutheticatedUser().map(AuthenticatedUser::getAssociatedRoles).orElse(Collections.emptyList());
    }

    /**
     * Only the first value of a multi-valued path parameter is used; the two methods below follow
     * the same rule.
     */
    private Optional<String> getAppName(ContainerRequestContext context) {
        if(context.getUriInfo().getPathParameters().containsKey("appName")) {
            return context.getUriInfo().getPathParameters().get("appName").stream().findFirst();
        }
        return Optional.empty();
    }

    private Optional<String> getModuleName(ContainerRequestContext context) {
        if(context.getUriInfo().getPathParameters().containsKey("module")) {
            return context.getUriInfo().getPathParameters().get("module").stream().findFirst();
        }
        return Optional.empty();
    }

    private Optional<String> getComponentName(ContainerRequestContext context) {
        if(context.getUriInfo().getPathParameters().containsKey("componentId")) {
            return context.getUriInfo().getPathParameters().get("componentId").stream().findFirst();
        }
        return Optional.empty();
    }

    /**
     * Uses the runtime's configuration model when one exists, else the login defaults applied to a
     * fresh Configuration.
     */
    private boolean isPublicAccess(String appName) {
        Optional<Configuration> optConfig = RuntimeProviderFactory.INSTANCE.webAppRuntimeProvider()
                .getWebAppRuntime(appName, "x4 Localization Off")
                .orElseThrow(() -> new WebAppNotFoundException(appName))
                .getConfiguration()
                .map(WebAppRuntimeModel::getModel);
        if (optConfig.isPresent()) {
            return optConfig.get().getLogin().isPublicAccess();
        } else {
            return ModelRepository.withDefaults(new Configuration()).getLogin().isPublicAccess();
        }
    }

    /**
     * The module name takes precedence: when both parameters are present the componentId is
     * ignored.
     */
    private Optional<Module> getModuleFromRequest(ContainerRequestContext context, WebAppRuntime runtime) {
        var webApp = runtime.getWebApp().getModel();
        var moduleNameOptional = getModuleName(context);
        var componentIdOptional = getComponentName(context);

        if(moduleNameOptional.isPresent()) {
            // Matches on the module's path, not its display name; no match gives an empty result,
            // which skips the module check.
            return webApp.getModules().stream().filter(module -> module.getPath().equals(moduleNameOptional.get())).findAny();
        } else if(componentIdOptional.isPresent()) {
            return findModuleByComponentId(webApp, componentIdOptional.get());
        } else {
            return Optional.empty();
        }
    }

    /**
     * Modules open to the user's roles are searched first, then all modules, so a component that
     * lies only in closed modules yields a closed module and the per-module check denies it.
     */
    private Optional<Module> findModuleByComponentId(WebApp app, final String componentId) {
        // Example: a component found in closed module A and open module B resolves to B, because B
        // appears earlier in the concatenated stream.
        return Stream.concat(modulesWithAccess(app).stream(), app.getModules().stream())
                .filter(module -> allModuleComponentsAndSubComponents(module)
                        .stream()
                        .anyMatch(component -> component.getId().equals(componentId))).findFirst();
    }

    private List<Module> modulesWithAccess(WebApp app) {
        // A new ModuleAccessCheck is built per module, so the user's roles are fetched once for
        // each module.
        return app.getModules().stream().filter(module -> new ModuleAccessCheck(getAuthenticatedUserAssociatedRoles()).moduleAccessAllowed(module)).collect(Collectors.toList());
    }
}
