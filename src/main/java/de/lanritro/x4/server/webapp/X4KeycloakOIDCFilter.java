/*
 * Servlet filter that runs the Keycloak OIDC adapter only for requests to "/<webapp>/login", and
 * only when that web app's login configuration selects the authorization code flow. Every other
 * request passes straight down the chain. For handled requests it resolves a deployment per
 * request through WebAppKeycloakConfigResolver. It runs Keycloak's pre-auth actions, authenticates
 * with a cookie token store, and then continues the chain, sends a challenge or answers 403. init
 * must run before doFilter, because init creates the deployment context that doFilter uses.
 */
package de.lanritro.x4.server.webapp;

import de.lanritro.x4.core.api.config.ConfigurationManagers;
import de.lanritro.x4.server.shared.webapp.beans.configuration.Configuration;
import de.lanritro.x4.server.shared.webapp.beans.configuration.login.AuthorizationFlow;
import de.lanritro.x4.server.shared.webapp.beans.configuration.login.Login;
import de.lanritro.x4.server.webapp.runtime.RuntimeProviderFactory;
import de.lanritro.x4.server.webapp.runtime.WebAppRuntime;
import de.lanritro.x4.server.webapp.runtime.model.RuntimeWebappContainer;
import de.lanritro.x4.server.webapp.runtime.registrykeys.WebAppKey;

import java.io.IOException;
import java.util.List;
import java.util.Optional;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.keycloak.adapters.AdapterDeploymentContext;
import org.keycloak.adapters.AuthenticatedActionsHandler;
import org.keycloak.adapters.KeycloakConfigResolver;
import org.keycloak.adapters.KeycloakDeployment;
import org.keycloak.adapters.PreAuthActionsHandler;
import org.keycloak.adapters.servlet.FilterRequestAuthenticator;
import org.keycloak.adapters.servlet.OIDCServletHttpFacade;
import org.keycloak.adapters.spi.AuthChallenge;
import org.keycloak.adapters.spi.AuthOutcome;
import org.keycloak.adapters.spi.InMemorySessionIdMapper;
import org.keycloak.adapters.spi.SessionIdMapper;
import org.keycloak.adapters.spi.UserSessionManagement;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class X4KeycloakOIDCFilter implements Filter {

	private static final Logger LOGGER = LoggerFactory.getLogger(X4KeycloakOIDCFilter.class);

	/**
	 * Created in init from the resolver and also stored as a servlet context attribute under the
	 * AdapterDeploymentContext class name.
	 */
	protected AdapterDeploymentContext deploymentContext;

	/**
	 * Shared by all requests of this filter instance; cleared or pruned when Keycloak sends logout
	 * actions.
	 */
	protected SessionIdMapper idMapper = new InMemorySessionIdMapper();
	private final KeycloakConfigResolver definedconfigResolver = new WebAppKeycloakConfigResolver();

	@Override
	public void init(FilterConfig filterConfig) throws ServletException {
		if (definedconfigResolver != null) {
			deploymentContext = new AdapterDeploymentContext(definedconfigResolver);
			LOGGER.info("Using {} to resolve Keycloak configuration on a per-request basis.", definedconfigResolver.getClass());
		}
		filterConfig.getServletContext().setAttribute(AdapterDeploymentContext.class.getName(), deploymentContext);
	}

	@Override
	public void doFilter(ServletRequest req, ServletResponse res, FilterChain chain) throws IOException, ServletException {
		LOGGER.trace("Keycloak OIDC Filter");
		final HttpServletRequest request = (HttpServletRequest) req;
		final HttpServletResponse response = (HttpServletResponse) res;

		// Skipped requests bypass Keycloak entirely and need no configured deployment.
		if (shouldSkip(request)) {
			chain.doFilter(req, res);
			return;
		}

		final OIDCServletHttpFacade facade = new OIDCServletHttpFacade(request, response);

		KeycloakDeployment deployment = deploymentContext.resolveDeployment(facade);

		// A missing or unconfigured deployment ends the request with 403 before any Keycloak
		// action runs.
		if (deployment == null || !deployment.isConfigured()) {
			response.sendError(HttpServletResponse.SC_FORBIDDEN);
			LOGGER.trace("deployment not configured");
			return;
		}

		// A configured deployment without an auth URL ends the request with 404, and the realm is
		// logged as not found.
		if (deployment.getAuthUrl() == null) {
			response.sendError(HttpServletResponse.SC_NOT_FOUND);
			LOGGER.error("Realm {} not found ", deployment.getRealm());
			return;
		}

		// Logout callbacks from Keycloak act only on the in-memory id mapper: logoutAll clears it,
		// and logoutHttpSessions removes each listed id.
		final UserSessionManagement userSessionManagement = new UserSessionManagement() {
			@Override
			public void logoutAll() {
				if (idMapper != null) {
					idMapper.clear();
				}
			}

			@Override
			public void logoutHttpSessions(List<String> ids) {
				LOGGER.trace("**************** logoutHttpSessions");
				for (String id: ids) {
					LOGGER.trace("removed idMapper: {}", id);
					idMapper.removeSession(id);
				}
			}
		};

		PreAuthActionsHandler preActions = new PreAuthActionsHandler(userSessionManagement, deploymentContext, facade);

		// When the pre-auth handler has already answered the request, such as an admin callback,
		// filtering stops here.
		if (preActions.handleRequest()) {
			return;
		}

		FilterCookieStore tokenCookieStore = new FilterCookieStore(request, response);

		// Tokens are kept in cookies through FilterCookieStore; 8443 is the port handed to the
		// authenticator for SSL redirects.
		FilterRequestAuthenticator authenticator = new FilterRequestAuthenticator(deployment, tokenCookieStore, facade, request, 8443);
		AuthOutcome outcome = authenticator.authenticate();
		if (outcome == AuthOutcome.AUTHENTICATED) {
			LOGGER.trace("AUTHENTICATED");
			// The authenticator may already have written the response, in which case neither the
			// actions handler nor the chain may run.
			if (facade.isEnded()) {
				return;
			}
			AuthenticatedActionsHandler actions = new AuthenticatedActionsHandler(deployment, facade);
			if (actions.handledRequest()) {
				return;
			} else {
				chain.doFilter(request, res);
				return;
			}
		}
		// Without authentication, the challenge (typically a redirect to the Keycloak login) is
		// sent if the authenticator produced one; otherwise the request falls through to a 403.
		AuthChallenge challenge = authenticator.getChallenge();
		if (challenge != null) {
			LOGGER.trace("challenge");
			challenge.challenge(facade);
			return;
		}
		response.sendError(HttpServletResponse.SC_FORBIDDEN);

	}

	@Override
	public void destroy() {
	}

	private boolean shouldSkip(HttpServletRequest request) {
		// Example: context "/x4" and URI "/x4/myapp/login" give requestPath "/myapp/login".
		// indexOf returns 6, so webAppName is "myapp" and the remainder "/login" means the request
		// is not skipped. URI "/x4/myapp" gives remainder "" and is skipped.
		String requestPath = request.getRequestURI().substring(request.getContextPath().length());
		int indexEndOfWebAppName = requestPath.indexOf("/", 1);
		String webAppName = indexEndOfWebAppName == -1 ? requestPath.substring(1) : requestPath.substring(1, indexEndOfWebAppName);
		return !useAuthenticationCodeFlow(webAppName) || !requestPath.substring(webAppName.length() + 1).equals("/login");
	}

	private boolean useAuthenticationCodeFlow(String webAppName) {
		// A web app without a runtime, configuration or login section counts as PUBLIC_ACCESS, so
		// its requests are skipped.
		AuthorizationFlow authorizationFlow = getWebAppConfiguration(webAppName)
			.map(Configuration::getLogin)
			.map(Login::getAuthorizationFlow)
			.orElse(AuthorizationFlow.PUBLIC_ACCESS);
		return authorizationFlow == AuthorizationFlow.AUTHORIZATION_CODE_FLOW;
	}

	private Optional<Configuration> getWebAppConfiguration(String webAppName) {
		// The runtime is looked up with a fixed language string. The chain runs from runtime to
		// web app to key to app identifier, and then to the stored Configuration; an empty result
		// at any step yields an empty Optional.
		return RuntimeProviderFactory.INSTANCE.webAppRuntimeProvider()
				.getWebAppRuntime(webAppName, "x4 Localization Off")
				.map(WebAppRuntime::getWebApp)
				.map(RuntimeWebappContainer::getWebAppKey)
				.map(WebAppKey::getAppIdentifier)
				.flatMap(ConfigurationManagers.getConfigurationManager(Configuration.class)::findConfiguration);
	}


}
