/*
 * Chooses the Keycloak deployment for each request from the web app named in the request path. The
 * path's first segment names the runtime; its app identifier finds the app's Configuration, whose
 * login section supplies the realm, client and secret. A deployment is built once per distinct
 * server URL, realm, client and secret, then reused from a concurrent map.
 */
package de.lanritro.x4.server.webapp;

import de.lanritro.x4.core.api.config.ConfigurationManagers;
import de.lanritro.x4.server.shared.webapp.beans.configuration.Configuration;
import de.lanritro.x4.server.shared.webapp.beans.configuration.login.Login;
import de.lanritro.x4.server.webapp.runtime.RuntimeProviderFactory;
import de.lanritro.x4.server.webapp.runtime.WebAppRuntime;
import de.lanritro.x4.server.webapp.runtime.model.RuntimeWebappContainer;
import de.lanritro.x4.server.webapp.runtime.registrykeys.WebAppKey;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;

import org.keycloak.adapters.KeycloakConfigResolver;
import org.keycloak.adapters.KeycloakDeployment;
import org.keycloak.adapters.KeycloakDeploymentBuilder;
import org.keycloak.adapters.spi.HttpFacade;
import org.keycloak.representations.adapters.config.AdapterConfig;

/**
 * Builds the Keycloak deployment of the web app a request addresses ("/<app>/..."): realm, client
 * and client secret come from the access section of the app's configuration (.wac), the address
 * of the Keycloak server from the setting {@value #KEYCLOAK_URL_PROPERTY} (default
 * {@value #DEFAULT_KEYCLOAK_URL}). Without a configuration, realm or client the answer is null.
 */
public class WebAppKeycloakConfigResolver implements KeycloakConfigResolver {

	public static final String KEYCLOAK_URL_PROPERTY = "x4.keycloakUrl";
	public static final String DEFAULT_KEYCLOAK_URL = "http://127.0.0.1:8180";

	/**
	 * Keys are lists compared by content, so any change in the URL or login data leads to a new
	 * deployment while the earlier ones stay in the map.
	 */
	private final Map<List<String>, KeycloakDeployment> deployments = new ConcurrentHashMap<>();

	@Override
	public KeycloakDeployment resolve(HttpFacade.Request request) {
		Optional<Login> login = getWebAppConfiguration(getWebAppName(request.getRelativePath()))
				.map(Configuration::getLogin);
		// A missing configuration, login section, realm or client all end in null.
		if (login.isEmpty() || login.get().getRealm() == null || login.get().getClient() == null) {
			return null;
		}
		// The property is read on every request, so a changed value takes effect through a new
		// deployment key. computeIfAbsent runs build at most once per key, even under concurrent
		// requests.
		String url = System.getProperty(KEYCLOAK_URL_PROPERTY, DEFAULT_KEYCLOAK_URL);
		// one deployment (with its HTTP client) per server, realm, client and secret
		return deployments.computeIfAbsent(Arrays.asList(url, login.get().getRealm(), login.get().getClient(), login.get().getClientSecret()),
				key -> build(url, login.get()));
	}

	private KeycloakDeployment build(String url, Login login) {
		AdapterConfig config = new AdapterConfig();
		config.setAuthServerUrl(url);
		config.setRealm(login.getRealm());
		config.setResource(login.getClient());
		// the tokens go to the cookie of FilterCookieStore, no HTTP session is used
		config.setTokenStore("cookie");
		// Without a secret the client is treated as public; otherwise the secret goes into the
		// credentials under the key "secret".
		if (login.getClientSecret() == null) {
			config.setPublicClient(true);
		} else {
			config.setCredentials(Collections.singletonMap("secret", login.getClientSecret()));
		}
		return KeycloakDeploymentBuilder.build(config);
	}

	private String getWebAppName(String requestPath) {
		// "/demo/login" gives "demo", as in X4KeycloakOIDCFilter
		int indexEndOfWebAppName = requestPath.indexOf("/", 1);
		return indexEndOfWebAppName == -1 ? requestPath.substring(1) : requestPath.substring(1, indexEndOfWebAppName);
	}

	private Optional<Configuration> getWebAppConfiguration(String webAppName) {
		return RuntimeProviderFactory.INSTANCE.webAppRuntimeProvider()
				.getWebAppRuntime(webAppName, "x4 Localization Off")
				.map(WebAppRuntime::getWebApp)
				.map(RuntimeWebappContainer::getWebAppKey)
				.map(WebAppKey::getAppIdentifier)
				.flatMap(ConfigurationManagers.getConfigurationManager(Configuration.class)::findConfiguration);
	}
}
