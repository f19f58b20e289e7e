/*
 * Exposes web app themes to the integration adapter framework through three operations: listing
 * all themes, reading one by id and updating one. Each operation delegates to a
 * WebAppThemeController owned by the adapter instance. The id-based operations first reject a null
 * UUID with an AdapterExecutionException. License violations are only logged.
 */
package de.lanritro.x4.server.webapp.adapter;

import de.lanritro.integration.adapter.annotations.AdapterDescription;
import de.lanritro.integration.adapter.annotations.AdapterIcon;
import de.lanritro.integration.adapter.annotations.AdapterOperation;
import de.lanritro.integration.adapter.core.AdapterExecutionException;
import de.lanritro.integration.adapter.core.BaseAdapter;
import de.lanritro.integration.server.license.Reaction;
import de.lanritro.integration.server.license.RequiresLicense;
import de.lanritro.x4.core.api.profiling.runtime.Id;
import de.lanritro.x4.server.shared.webapp.theming.Theme;
import de.lanritro.x4.server.webapp.rest.WebAppThemeController;
import de.lanritro.x4.server.webapp.rest.beans.ThemeByIdWrapper;
import de.lanritro.x4.server.webapp.rest.beans.WebAppThemeUpdate;

import java.util.UUID;

@RequiresLicense(
        violationReaction = Reaction.Log
)
@AdapterDescription(
        displayName = "Web App Theme Configuration Adapter",
        category = "X4 Tools",
        description = "Access the Web App Theme at runtime ",
        configurationBeanClass = WebAppThemeConfigurationAdapter.class,
        version = "1.0.0"
)
@AdapterIcon(
        icon16 = "/webAppThemeConfigurationAdapter/icon_16.png",
        icon24 = "/webAppThemeConfigurationAdapter/icon_24.png",
        icon32 = "/webAppThemeConfigurationAdapter/icon_32.png",
        icon48 = "/webAppThemeConfigurationAdapter/icon_48.png"
)
public class WebAppThemeConfigurationAdapter extends BaseAdapter {

	/**
	 * One controller per adapter instance, used by all three operations.
	 */
	private final WebAppThemeController watController = new WebAppThemeController();

	@AdapterOperation(name = "List WebApp Themes")
	public ThemeByIdWrapper listAllThemes() {
		return watController.listWebAppThemes();
	}

	@AdapterOperation(name = "Get Theme by Id")
	public Theme getThemeById(Id id) {
		// The null check runs before the lookup, so a missing id fails with the adapter's own
		// error message.
		validateUuid(id.getValue());
		return watController.findThemesById(id.getValue());
	}

	@AdapterOperation(name = "Update Theme")
	public void updateThemeById(WebAppThemeUpdate input) {
		validateUuid(input.getId());
		// The update bean is split into its id and theme, which the controller receives
		// separately.
		watController.updateTheme(input.getId(), input.getWebAppTheme());
	}

	private void validateUuid(UUID uuid) {
		// Only null is rejected; the error text names an empty or malformed uuid string as a
		// possible cause of the null.
		if(uuid == null) {
			throw new AdapterExecutionException("The provided UUID was null. An empty or malformed uuid string can be the cause for this.");
		}
	}
}
