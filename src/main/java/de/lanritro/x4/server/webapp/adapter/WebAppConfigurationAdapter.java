/*
 * Exposes web app configurations to the integration adapter framework through three operations:
 * listing all, reading one by id and updating one. Each operation delegates to a
 * WebAppConfigurationController owned by the adapter instance. Before delegating, the id-based
 * operations reject a null UUID with an AdapterExecutionException, so the controller never sees a
 * missing id. A license violation is only logged, as declared by the RequiresLicense annotation.
 */
package de.lanritro.x4.server.webapp.adapter;

import de.lanritro.integration.adapter.annotations.AdapterDescription;
import de.lanritro.integration.adapter.annotations.AdapterIcon;
import de.lanritro.integration.adapter.annotations.AdapterOperation;
import de.lanritro.integration.adapter.core.AdapterExecutionException;
import de.lanritro.integration.adapter.core.BaseAdapter;
import de.lanritro.integration.server.license.Reaction;
import de.lanritro.integration.server.license.RequiresLicense;
import de.lanritro.x4.plugins.scheduler.api.beans.service.Id;
import de.lanritro.x4.server.webapp.rest.WebAppConfigurationController;
import de.lanritro.x4.server.webapp.rest.beans.WacByIdWrapper;
import de.lanritro.x4.server.webapp.rest.beans.WacIdUpdateBean;
import de.lanritro.x4.server.webapp.rest.beans.WacUpdateBean;

import java.util.UUID;

@RequiresLicense(violationReaction = Reaction.Log)
@AdapterDescription(
        displayName = "Web App Configuration Adapter",
        category = "X4 Tools",
        description = "Access the Web App Configuration at runtime ",
        configurationBeanClass = WebAppConfigurationAdapter.class,
        version = "1.0.0"
)
@AdapterIcon(
        icon16 = "/webAppConfigurationAdapter/icon_16.png",
        icon24 = "/webAppConfigurationAdapter/icon_24.png",
        icon32 = "/webAppConfigurationAdapter/icon_32.png",
        icon48 = "/webAppConfigurationAdapter/icon_48.png"
)
public class WebAppConfigurationAdapter extends BaseAdapter {

	/**
	 * One controller per adapter instance; all operations go through it.
	 */
	private final WebAppConfigurationController wacController = new WebAppConfigurationController();

	@AdapterOperation(name = "List WebApp Configurations")
	public WacByIdWrapper listAllConfigs() {
		return executeListAllConfigs();
	}

	@AdapterOperation(name = "Get Configuration by Id")
	public WacUpdateBean getConfigById(Id id) {
		// A null UUID is rejected first; as the error text says, an empty or malformed uuid string
		// can leave the value null.
		validateUuid(id.getValue());
		return executeGetConfigById(id);
	}

	@AdapterOperation(name = "Update Configuration")
	public void updateConfigById(WacIdUpdateBean input) {
		// The id inside the update bean is validated the same way before the whole bean is passed
		// on.
		validateUuid(input.getId());
		executeUpdateConfigById(input);
	}

	private void validateUuid(UUID uuid) {
		// Only null is checked here; any non-null UUID is passed to the controller unchanged.
		if(uuid == null) {
			throw new AdapterExecutionException("The provided UUID was null. An empty or malformed uuid string can be the cause for this.");
		}
	}

	private WacByIdWrapper executeListAllConfigs() {
		return wacController.listWebAppConfigurations();
	}

	private WacUpdateBean executeGetConfigById(Id id) {
		return wacController.findWacById(id.getValue());
	}

	private void executeUpdateConfigById(WacIdUpdateBean input) {
		wacController.updateWac(input);
	}
}
