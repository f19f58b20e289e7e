/*
 * Rejects with 403 requests to a non-public web app whose target module, named by path parameters,
 * the current user may not use. It runs after AuthorizationFilter by priority and is bound by name
 * only to resources marked ModuleAccessRequired. The module is resolved from a "componentId" path
 * parameter, searched through every component and sub-component of each module, or else from a
 * "module" path parameter matched against module paths. Requests that name no app, target a public
 * app, or identify no module pass through.
 */
package de.lanritro.x4.server.webapp.rest;

import de.lanritro.Copyright;
import de.lanritro.x4.server.shared.webapp.beans.Module;
import de.lanritro.x4.server.shared.webapp.beans.WebApp;
import de.lanritro.x4.server.webapp.exception.WebAppNotFoundException;
import de.lanritro.x4.server.webapp.modelprovider.WebAppPartsLookup;
import de.lanritro.x4.server.webapp.rest.moduleaccess.ModuleAccessCheck;
import de.lanritro.x4.server.webapp.runtime.RuntimeProviderFactory;
import de.lanritro.x4.server.webapp.runtime.WebAppRuntime;
import de.lanritro.x4.server.webapp.runtime.model.WebAppRuntimeModel;

import java.io.IOException;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.util.Optional;

import javax.annotation.Priority;
import javax.ws.rs.NameBinding;
import javax.ws.rs.container.ContainerRequestContext;
import javax.ws.rs.container.ContainerRequestFilter;
import javax.ws.rs.core.Response;
import javax.ws.rs.ext.Provider;

@ModuleAccessFilter.ModuleAccessRequired
@Priority(2) //run after AuthorizationFilter
@Provider
@Copyright("Copyright by Example Vendor. All rights reserved.")
public class ModuleAccessFilter extends WebAppPartsLookup implements ContainerRequestFilter {

    @Override
    public void filter(ContainerRequestContext requestContext) throws IOException {
        // A present response is a 403; aborting stops the request before the resource method runs.
        Optional<Response> response = getResponse(requestContext);
        if (response.isPresent()) {
            requestContext.abortWith(response.get());
        }
    }

    private Optional<String> getAppName(ContainerRequestContext context) {
        return context.getUriInfo().getPathParameters().get("appName").stream().findFirst();
    }

    private Optional<String> getModuleName(ContainerRequestContext context) {
        // Empty when the route has no "module" parameter, so module lookup can fall back or give
        // up.
        if (context.getUriInfo().getPathParameters().containsKey("module")) {
            return context.getUriInfo().getPathParameters().get("module").stream().findFirst();
        }
        return Optional.empty();
    }
    private Optional<String> getComponentName(ContainerRequestContext context) {
        if (context.getUriInfo().getPathParameters().containsKey("componentId")) {
            return context.getUriInfo().getPathParameters().get("componentId").stream().findFirst();
        }
        return Optional.empty();
    }

    /**
     * check if webApp is public
     *
     * @param appName name of the webApp
     * @return isPublic
     */
    private boolean isPublicAccess(String appName) {
        // Unlike UserService, the runtime is looked up with a fixed language argument, since only
        // the login settings are read here.
        WebApp webApp = RuntimeProviderFactory.INSTANCE.webAppRuntimeProvider().getWebAppRuntime(appName, "x4 Localization Off")
                .map(WebAppRuntime::getWebApp).map(WebAppRuntimeModel::getModel)
                .orElseThrow(() -> new WebAppNotFoundException(appName));
        // Only an exact TRUE counts as public; a null flag means the module check still applies.
        return Boolean.TRUE.equals(webApp.getLogin().getPublicAccess());
    }

    private Optional<Response> getResponse(ContainerRequestContext context) {
        Optional<String> appName = getAppName(context);
        // Public apps skip the check entirely, matching AuthorizationFilter, which gives them the
        // anonymous identity.
        if (appName.isPresent() && !isPublicAccess(appName.get())) {
            WebAppRuntime runtime = RuntimeProviderFactory.INSTANCE.webAppRuntimeProvider().getWebAppRuntime(appName.get(), "x4 Localization Off")
                    .orElseThrow(() -> new WebAppNotFoundException(appName.get()));
            Optional<Module> moduleOptional = getModuleFromRequest(context, runtime);
            //return 403 if access to the requested module is not allowed
            if (moduleOptional.isPresent() && !ModuleAccessCheck.INSTANCE.moduleAccessAllowed(runtime, moduleOptional.get())) {
                return Optional.of(Response.status(Response.Status.FORBIDDEN).build());
            }
        }
        return Optional.empty();
    }

    private Optional<Module> getModuleFromRequest(ContainerRequestContext context, WebAppRuntime runtime) {
        WebApp webApp = runtime.getWebApp().getModel();
        Optional<String> moduleNameOptional = getModuleName(context);
        Optional<String> componentIdOptional = getComponentName(context);
        // A component id takes precedence over a module name when both path parameters are
        // present.
        if (componentIdOptional.isPresent()) {
            return findModuleByComponentId(webApp, componentIdOptional.get());
        } else if (moduleNameOptional.isPresent()) {
            // Matches on the module's path, not its display name; if several modules share a path,
            // any one of them may be returned.
            return webApp.getModules().stream().filter(module -> module.getPath().equals(moduleNameOptional.get())).findAny();
        } else {
            return Optional.empty();
        }
    }

    private Optional<Module> findModuleByComponentId(WebApp app, String componentId) {
        // Uses the inherited WebAppPartsLookup helper so components nested at any depth are found;
        // a component id that is in no module gives empty, and the request passes.
        return app.getModules().stream().filter(module -> allModuleComponentsAndSubComponents(module).stream().anyMatch(component -> component.getId().equals(componentId))).findAny();
    }

    @NameBinding
    @Target({ElementType.TYPE, ElementType.METHOD})
    @Retention(RetentionPolicy.RUNTIME)
    public @interface ModuleAccessRequired {
    }
}
