/*
 * Lists, reads and replaces Theme configurations held by a Theme-typed ConfigurationManager and
 * keyed by UUID. Listing turns each configuration entry into an EntryById that carries only
 * identifying data. A lookup builds a new Theme from the stored one and copies the chart scheme,
 * color scheme and fonts only when all three are present. An update copies the incoming bean field
 * by field into a new Theme, passes it to the manager, and rethrows
 * ConfigurationModificationException as WebAppConfigurationException.
 */
package de.lanritro.x4.server.webapp.rest;

import de.lanritro.x4.core.api.config.ConfigurationEntry;
import de.lanritro.x4.core.api.config.ConfigurationManager;
import de.lanritro.x4.core.api.config.ConfigurationManagers;
import de.lanritro.x4.core.api.config.ConfigurationModificationException;
import de.lanritro.x4.server.shared.webapp.theming.ChartScheme;
import de.lanritro.x4.server.shared.webapp.theming.ColorScheme;
import de.lanritro.x4.server.shared.webapp.theming.Fonts;
import de.lanritro.x4.server.shared.webapp.theming.Theme;
import de.lanritro.x4.server.webapp.exception.WebAppConfigurationException;
import de.lanritro.x4.server.webapp.rest.beans.EntryById;
import de.lanritro.x4.server.webapp.rest.beans.ThemeByIdWrapper;
import de.lanritro.x4.server.webapp.runtime.RuntimeProviderFactory;
import de.lanritro.x4.server.webapp.runtime.WebAppRuntimeProvider;

import java.util.Optional;
import java.util.UUID;
import java.util.stream.Collectors;

public class WebAppThemeController {

	/**
	 * Fetched once when the controller is constructed; the list, lookup and update methods all go
	 * through this one manager.
	 */
	private ConfigurationManager<Theme> configurationManager = ConfigurationManagers.getConfigurationManager(Theme.class);
	
	protected final WebAppRuntimeProvider runtime;

	public WebAppThemeController() {
		this.runtime = RuntimeProviderFactory.INSTANCE.webAppRuntimeProvider(); 
	}

	public ThemeByIdWrapper listWebAppThemes() {
		// No theme contents appear in the list, only repository name, project name and project id
		// per entry; with no configurations the wrapper gets an empty list.
		return new ThemeByIdWrapper(configurationManager.getConfigurations().stream().map(this::toThemeMetadataId).collect(Collectors.toList()));
	}

	/**
	 * Always returns a new Theme rather than the stored instance, so callers can change the result
	 * without touching the manager's copy.
	 */
	public Theme findThemesById(UUID webAppId) {
		Theme configResponse = new Theme();
		Optional<Theme> currentConfig;
		ChartScheme chartSchemeResponse;
		ColorScheme colorSchemeResponse;
		Fonts fontsResponse;
		
		// An absent Optional falls through to return a Theme with nothing set, so an unknown id
		// gives an empty theme instead of null or an exception.
		currentConfig = configurationManager.findConfiguration(webAppId);
		if (currentConfig.isPresent()) {
			chartSchemeResponse = currentConfig.get().getChartScheme();
			colorSchemeResponse = currentConfig.get().getColorScheme();
			fontsResponse = currentConfig.get().getFonts();
			
			// All or nothing: if for example the fonts are null but both schemes are set, the
			// result carries none of the three.
			if (chartSchemeResponse != null && colorSchemeResponse != null && fontsResponse != null) {
				// Arguments are passed by position, so their order must match the constructor's
				// parameter order or colors land in the wrong slots.
				configResponse.setChartScheme(new ChartScheme(chartSchemeResponse.getColor01(), 
						chartSchemeResponse.getColor02(), 
						chartSchemeResponse.getColor03(), 
						chartSchemeResponse.getColor04(), 
						chartSchemeResponse.getColor05(), 
						chartSchemeResponse.getColor06(), 
						chartSchemeResponse.getColor07(), 
						chartSchemeResponse.getColor08(), 
						chartSchemeResponse.getColor09(), 
						chartSchemeResponse.getColor10(), 
						chartSchemeResponse.getColor11(), 
						chartSchemeResponse.getColor12(), 
						chartSchemeResponse.getColorGaugeAxisMax(), 
						chartSchemeResponse.getColorGaugeAxisMiddle(), 
						chartSchemeResponse.getColorGaugeAxisMin()));
				configResponse.setColorScheme(new ColorScheme(colorSchemeResponse.getColor50(), 
						colorSchemeResponse.getColor100(), 
						colorSchemeResponse.getColor200(), 
						colorSchemeResponse.getColor300(), 
						colorSchemeResponse.getColor400(), 
						colorSchemeResponse.getColor500(), 
						colorSchemeResponse.getColor600(), 
						colorSchemeResponse.getColor700(), 
						colorSchemeResponse.getColor800(), 
						colorSchemeResponse.getColor900(), 
						colorSchemeResponse.getColorA100(), 
						colorSchemeResponse.getColorA200(), 
						colorSchemeResponse.getColorA400(), 
						colorSchemeResponse.getColorA700()));
				configResponse.setFonts(new Fonts(fontsResponse.getMainFont(), 
						fontsResponse.getFont01(), 
						fontsResponse.getFont02(), 
						fontsResponse.getFont03(), 
						fontsResponse.getFont04(), 
						fontsResponse.getFont05(), 
						fontsResponse.getFont06(), 
						fontsResponse.getFont07(), 
						fontsResponse.getFont08(), 
						fontsResponse.getFont09(), 
						fontsResponse.getFont10()));
			}
		}
		// Only the three schemes are ever set on this object; any other Theme state is not copied.
		return configResponse;
		
	}

	/**
	 * Replaces the stored theme with a rebuilt copy of the request bean rather than storing the
	 * bean itself.
	 */
	public void updateTheme(UUID webAppId, Theme responseBean) {
		Theme conf = new Theme();
		
		// The copy has to be complete before executeUpdate runs, so a failure while copying stores
		// nothing.
		updateConfig(responseBean, conf);
		executeUpdate(webAppId, conf);
		
	}
	
	/**
	 * Fills conf in place with three new scheme objects; if the request lacks any of the three
	 * schemes, calling a getter on null throws NullPointerException before conf is changed.
	 */
	private void updateConfig(Theme responseBean, Theme conf) {
		ChartScheme chartSchemeResponse = responseBean.getChartScheme();
		ColorScheme colorSchemeResponse = responseBean.getColorScheme();
		Fonts fontsResponse = responseBean.getFonts();
		ChartScheme chartScheme = new ChartScheme();
		ColorScheme colorScheme = new ColorScheme();
		Fonts fonts = new Fonts();
		
		colorScheme.setColor100(colorSchemeResponse.getColor100());
		colorScheme.setColor200(colorSchemeResponse.getColor200());
		colorScheme.setColor300(colorSchemeResponse.getColor300());
		colorScheme.setColor400(colorSchemeResponse.getColor400());
		colorScheme.setColor50(colorSchemeResponse.getColor50());
		colorScheme.setColor500(colorSchemeResponse.getColor500());
		colorScheme.setColor600(colorSchemeResponse.getColor600());
		colorScheme.setColor700(colorSchemeResponse.getColor700());
		colorScheme.setColor800(colorSchemeResponse.getColor800());
		colorScheme.setColor900(colorSchemeResponse.getColor900());
		colorScheme.setColorA100(colorSchemeResponse.getColorA100());
		colorScheme.setColorA200(colorSchemeResponse.getColorA200());
		colorScheme.setColorA400(colorSchemeResponse.getColorA400());
		colorScheme.setColorA700(colorSchemeResponse.getColorA700());
		
		chartScheme.setColor01(chartSchemeResponse.getColor01());
		chartScheme.setColor02(chartSchemeResponse.getColor02());
		chartScheme.setColor03(chartSchemeResponse.getColor03());
		chartScheme.setColor04(chartSchemeResponse.getColor04());
		chartScheme.setColor05(chartSchemeResponse.getColor05());
		chartScheme.setColor06(chartSchemeResponse.getColor06());
		chartScheme.setColor07(chartSchemeResponse.getColor07());
		chartScheme.setColor08(chartSchemeResponse.getColor08());
		chartScheme.setColor09(chartSchemeResponse.getColor09());
		chartScheme.setColor10(chartSchemeResponse.getColor10());
		chartScheme.setColor11(chartSchemeResponse.getColor11());
		chartScheme.setColor12(chartSchemeResponse.getColor12());
		chartScheme.setColorGaugeAxisMax(chartSchemeResponse.getColorGaugeAxisMax());
		chartScheme.setColorGaugeAxisMiddle(chartSchemeResponse.getColorGaugeAxisMiddle());
		chartScheme.setColorGaugeAxisMin(chartSchemeResponse.getColorGaugeAxisMin());
		
		fonts.setMainFont(fontsResponse.getMainFont());
		fonts.setFont01(fontsResponse.getFont01());
		fonts.setFont02(fontsResponse.getFont02());
		fonts.setFont03(fontsResponse.getFont03());
		fonts.setFont04(fontsResponse.getFont04());
		fonts.setFont05(fontsResponse.getFont05());
		fonts.setFont06(fontsResponse.getFont06());
		fonts.setFont07(fontsResponse.getFont07());
		fonts.setFont08(fontsResponse.getFont08());
		fonts.setFont09(fontsResponse.getFont09());
		fonts.setFont10(fontsResponse.getFont10());
		
		// These three setters run last, so conf gets the new schemes only after every field has
		// been copied.
		conf.setChartScheme(chartScheme);
		conf.setColorScheme(colorScheme);
		conf.setFonts(fonts);
	}
	
	/**
	 * The new exception keeps the original message and cause; it is neither a NotFoundException
	 * nor a NotImplementedException, so WebappExceptionMappper answers it with status 500 and logs
	 * the stack trace.
	 */
	private void executeUpdate(UUID webAppId, Theme config) {
		try {
			configurationManager.updateConfiguration(webAppId, config);
		} catch (ConfigurationModificationException e) {
			throw new WebAppConfigurationException(e.getMessage(), e);
		}
	}

	private EntryById toThemeMetadataId(ConfigurationEntry<Theme> entry) {
		EntryById result = new EntryById();
		result.setRepositoryName(entry.getRepositoryName());
		result.setProjectName(entry.getProjectName());
		// The id exposed in the list is the entry's project id.
		result.setId(entry.getProjectId());

		return result;
	}
}
