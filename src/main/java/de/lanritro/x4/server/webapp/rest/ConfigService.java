/*
 * Provides the shared conditional-GET flow for configuration REST services. A subclass passes
 * checkIfModifiedAndExecute a model provider and a last-modified provider. The method resolves the
 * web app runtime for the requested language, rejects inactive apps and localhost-only apps
 * reached remotely, and reports repository problem errors. It then answers 200 with the model or
 * 304 when the ETag still matches. If the requested language is not offered, the runtime is looked
 * up again for a fallback language, and that language is echoed in Content-Language.
 */
package de.lanritro.x4.server.webapp.rest;

import de.lanritro.x4.core.api.JaxrsPlugin;
import de.lanritro.x4.server.problem.registry.ProblemsRegistry;
import de.lanritro.x4.server.project.repository.RepositoryRegistry;
import de.lanritro.x4.server.shared.problem.rest.beans.Problem;
import de.lanritro.x4.server.shared.project.beans.RepositoryPath;
import de.lanritro.x4.server.shared.webapp.beans.Language;
import de.lanritro.x4.server.webapp.WebAppConfigController;
import de.lanritro.x4.server.webapp.beans.ConfigurationClient;
import de.lanritro.x4.server.webapp.exception.WebAppNotFoundException;
import de.lanritro.x4.server.webapp.rest.etag.ETag;
import de.lanritro.x4.server.webapp.rest.etag.ModelETagFactory;
import de.lanritro.x4.server.webapp.runtime.RuntimeProviderFactory;
import de.lanritro.x4.server.webapp.runtime.WebAppRuntime;
import de.lanritro.x4.server.webapp.runtime.WebAppRuntimeProvider;
import de.lanritro.x4.server.webapp.runtime.model.RuntimeWebappContainer;

import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.function.Function;
import java.util.function.ToLongFunction;
import java.util.stream.Collectors;

import javax.servlet.http.HttpServletRequest;
import javax.ws.rs.core.HttpHeaders;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.Response.ResponseBuilder;

/**
 * An abstract service class containing generally required methods for other configuration
 * services.
 */
@JaxrsPlugin
public abstract class ConfigService {
    
    /**
     * Obtained once per instance and used both for the first runtime lookup and for the second
     * lookup after a language fallback.
     */
    protected final WebAppRuntimeProvider runtime = RuntimeProviderFactory.INSTANCE.webAppRuntimeProvider();

    /**
     * Delegates with an override that always returns empty, so the response is built only by the
     * default 204/200/304 logic or the early error paths.
     */
    protected <R> Response checkIfModifiedAndExecute(
            HttpServletRequest request,
            String appName,
            Function<WebAppRuntime, R> modelProvider,
            ToLongFunction<WebAppRuntime> lastModifiedProvider) {
        return checkIfModifiedAndExecute(request, appName, modelProvider, lastModifiedProvider, arg -> Optional.empty());
    }

    protected <R> Response checkIfModifiedAndExecute(
        HttpServletRequest request,
        String appName,
        Function<WebAppRuntime, R> modelProvider,
        ToLongFunction<WebAppRuntime> lastModifiedProvider,
        Function<R, Optional<Response>> responseOpt) {

        // The requested language comes from the request's Content-Language header and may be null;
        // it selects which runtime variant is looked up.
        String languageFromRequest = request.getHeader(HttpHeaders.CONTENT_LANGUAGE);
        // An app name with no runtime ends the call with WebAppNotFoundException before any other
        // check.
        WebAppRuntime webAppContext = runtime.getWebAppRuntime(appName, languageFromRequest).orElseThrow(() -> new WebAppNotFoundException(appName));
        RuntimeWebappContainer runtimeContainer = checkWebAppAvailable(request, appName, webAppContext);

        // If the app has no repository path, getProblems returns an empty set and the request goes
        // on.
        Set<Problem> webAppProblems = getProblems(RepositoryRegistry.getInstance().getRepositoryPath(runtimeContainer.getWebAppKey().getAppIdentifier()));
        if (!webAppProblems.isEmpty()) {
            // Any problem error blocks serving: the response has status 461 and the set of problem
            // descriptions, so identical descriptions appear once.
            return Response.status(461).entity(new WebappValidationIssues(webAppProblems.stream().map(Problem::getProblemDescription).collect(Collectors.toSet()))).build();
        }

        // language check
        String languageToUse = languageFromRequest;
        List<Language> availableLanguages = webAppContext.getWebApp().getModel().getTranslation().getLanguages();
        // Falls back to the first language the model offers. For example, a request for "fr"
        // against languages [de, en] is served in "de". A null header matches nothing, so it also
        // falls back, and an empty list keeps the requested value.
        if (availableLanguages.stream().noneMatch(e -> e.getValue().equals(languageFromRequest))) {
            languageToUse = availableLanguages.stream().map(Language::getValue).findFirst().orElse(languageToUse);
        }
        // The runtime is fetched again only when the language changed, so the ETag and model below
        // come from the language actually served.
        if (!Objects.equals(languageFromRequest, languageToUse)) {
            webAppContext = runtime.getWebAppRuntime(appName, languageToUse).orElseThrow(() -> new WebAppNotFoundException(appName));
        }

        // resource etag handling
        ETag eTag = new ModelETagFactory(webAppContext).createETag(lastModifiedProvider.applyAsLong(webAppContext));
        ResponseBuilder responseBuilder;
        // The ETag combines the runtime and the last-modified value; when the client's copy still
        // matches, the model provider is never called.
        if (eTag.checkModified(request)) {
            R modelResult = modelProvider.apply(webAppContext);

            Object responseResult = modelResult;
            // Optional results are unwrapped: an empty one ends with 204 and no ETag or
            // Content-Language header, and a present one becomes the entity.
            if (modelResult instanceof Optional) {
                if (!((Optional<?>) modelResult).isPresent()) {
                    return Response.noContent().build();
                } else {
                    responseResult = ((Optional<?>) modelResult).get();
                }
            }

            // The override receives the raw result, still wrapped if it was an Optional; a
            // response it returns is sent as is, without ETag or language header.
            Optional<Response> newResponse = responseOpt.apply(modelResult);
            if (newResponse.isPresent()) {
                return newResponse.get();
            } else {
                responseBuilder = Response.ok(responseResult);
            }

        } else {
            responseBuilder = Response.notModified();
        }
        
        // The ETag goes on both the 200 and the 304 response, so the client can revalidate again
        // next time.
        eTag.addToResponseBuilder(responseBuilder);

        // Content-Language reports the language served, which may differ from the one requested.
        return responseBuilder
            .header(HttpHeaders.CONTENT_LANGUAGE, languageToUse)
            .build();
    }
    
    /**
     * A new empty set stands for "no problems" when the app has no repository path.
     */
    private Set<Problem> getProblems(Optional<RepositoryPath> repositoryPath) {
        if(repositoryPath.isPresent()) {
            return ProblemsRegistry.INSTANCE.getProblemErrors(repositoryPath.get()); 
        } else {
            return new HashSet<Problem>();
        }
    }

    /*
     * Checks that the web app is not deactivated and (if necessary) that the client is trying to
     * make a local configuration request. If such check is not fulfilled, it throws a
     * WebAppNotFoundException. Otherwise, it returns the RuntimeWebappContainer instance
     */
    private RuntimeWebappContainer checkWebAppAvailable(HttpServletRequest request, String appName, WebAppRuntime webAppContext) {
        checkConfigurationWebApp(request, appName, webAppContext);
        return webAppContext.getWebApp();
    }

    /*
     * Loads the configuration and throws a WebAppNotFoundException if the web application
     * is inactive or (if it's localhost-only) the client is NOT local
     */
    private void checkConfigurationWebApp(HttpServletRequest request, String appName, WebAppRuntime webAppContext) {
        ConfigurationClient configClient = WebAppConfigController.INSTANCE.loadConfiguration(webAppContext);
        // check localhost-only access and active state
        boolean notAllowed = (configClient.getStatus().getLocalOnly() && !request.getRemoteAddr().equals(request.getLocalAddr())) || !configClient.getStatus().getActive();
        if (notAllowed) {
            throw new WebAppNotFoundException(appName);
        }
    }

}
