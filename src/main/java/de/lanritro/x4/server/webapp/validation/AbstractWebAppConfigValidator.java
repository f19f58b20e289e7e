/*
 * Gives web-app validators helpers that unwrap the runtime's optional login and configuration
 * wrappers into their plain models, yielding an empty Optional when the runtime has none.
 */
package de.lanritro.x4.server.webapp.validation;

import de.lanritro.x4.server.shared.webapp.beans.Login;
import de.lanritro.x4.server.shared.webapp.beans.configuration.Configuration;
import de.lanritro.x4.server.webapp.runtime.WebAppRuntime;
import de.lanritro.x4.server.webapp.runtime.model.WebAppRuntimeModel;

import java.util.Optional;

public abstract class AbstractWebAppConfigValidator implements WebAppConfigValidator {
	protected Optional<Login> getLogin(WebAppRuntime webApp) {
		return webApp.getLogin().map(WebAppRuntimeModel::getModel);
	}
	
	protected Optional<Configuration> getConfiruation(WebAppRuntime webApp) {
		return webApp.getConfiguration().map(WebAppRuntimeModel::getModel);
	}
}
