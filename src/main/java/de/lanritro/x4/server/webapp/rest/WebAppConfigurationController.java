/*
 * Maps stored web app Configuration objects, obtained from a ConfigurationManager, to and from the
 * REST beans used by the configuration endpoints. A read copies a Configuration into Wac* beans
 * section by section. An update builds a new Configuration from the four sections of the request
 * and hands it, with the id, to the manager, turning a modification failure into
 * WebAppConfigurationException. The control-center listing keeps only configurations flagged as
 * available there, drops any whose web app has no runtime, and builds a link and an optional
 * favicon link from the runtime's web app path.
 */
package de.lanritro.x4.server.webapp.rest;

import com.google.common.base.Strings;

import de.lanritro.x4.core.api.config.ConfigurationEntry;
import de.lanritro.x4.core.api.config.ConfigurationManager;
import de.lanritro.x4.core.api.config.ConfigurationManagers;
import de.lanritro.x4.core.api.config.ConfigurationModificationException;
import de.lanritro.x4.server.shared.webapp.beans.configuration.Configuration;
import de.lanritro.x4.server.shared.webapp.beans.configuration.general.General;
import de.lanritro.x4.server.shared.webapp.beans.configuration.login.Login;
import de.lanritro.x4.server.shared.webapp.beans.configuration.logout.Logout;
import de.lanritro.x4.server.shared.webapp.beans.configuration.status.Status;
import de.lanritro.x4.server.webapp.exception.WebAppConfigurationException;
import de.lanritro.x4.server.webapp.rest.beans.ControlCenterApp;
import de.lanritro.x4.server.webapp.rest.beans.EntryById;
import de.lanritro.x4.server.webapp.rest.beans.WacByIdWrapper;
import de.lanritro.x4.server.webapp.rest.beans.WacGeneralUpdate;
import de.lanritro.x4.server.webapp.rest.beans.WacIdUpdateBean;
import de.lanritro.x4.server.webapp.rest.beans.WacLoginUpdate;
import de.lanritro.x4.server.webapp.rest.beans.WacLogoutUpdate;
import de.lanritro.x4.server.webapp.rest.beans.WacStatusUpdate;
import de.lanritro.x4.server.webapp.rest.beans.WacUpdateBean;
import de.lanritro.x4.server.webapp.runtime.RuntimeProviderFactory;
import de.lanritro.x4.server.webapp.runtime.WebAppRuntime;
import de.lanritro.x4.server.webapp.runtime.WebAppRuntimeProvider;

import java.util.List;
import java.util.Optional;
import java.util.UUID;
import java.util.stream.Collectors;

public class WebAppConfigurationController {
	/**
	 * Manager for the Configuration type; every read and write in this class goes through it.
	 */
	private ConfigurationManager<Configuration> configurationManager = ConfigurationManagers
			.getConfigurationManager(Configuration.class);
	/**
	 * Runtime provider, used here only by the control-center listing to find each web app's path.
	 */
	protected final WebAppRuntimeProvider runtime = RuntimeProviderFactory.INSTANCE.webAppRuntimeProvider();	

	public List<ControlCenterApp> getWebAppsAvailableInControlCenter() {
		// Two steps narrow the list. Entries not flagged for the control center are filtered out
		// first. Then toControlCenterInfo returns empty for entries without a runtime, and those
		// empties are dropped as well.
		return configurationManager.getConfigurations().stream()
				.filter(this::isAvailableInControlCenter)
				.map(this::toControlCenterInfo).filter(Optional::isPresent).map(Optional::get)
				.collect(Collectors.toList());
	}

	/**
	 * Lists every stored configuration, flagged or not, reduced to repository, project and id.
	 */
	public WacByIdWrapper listWebAppConfigurations() {
		return new WacByIdWrapper(configurationManager.getConfigurations().stream()
				.map(this::toWacMetadataId).collect(Collectors.toList()));
	}

	public WacUpdateBean findWacById(final UUID webAppId) {
		final WacUpdateBean configResponse = new WacUpdateBean();
		// If no configuration exists for the id, the bean is returned as newly constructed, with
		// none of its sections set.
		final Optional<Configuration> currentConfig = configurationManager.findConfiguration(webAppId);

		if (currentConfig.isPresent()) {
			final General general = currentConfig.get().getGeneral();
			final Login login = currentConfig.get().getLogin();
			final Status status = currentConfig.get().getStatus();

			// Each section is copied field by field into its bean. A field added to General,
			// Login, Status or Logout must be added both here and in updateConfig to survive a
			// read followed by an update.
			configResponse.setGeneral(new WacGeneralUpdate(general.getDisplayName(),
					general.getEnableOverlayBlurredBackground(), general.getFaviconUrl(), general.getLogoUrl(),
					general.getLogoColor(), general.getShowHeader(), general.getShowFooter(), general.getImprintLink(),
					general.getDprLink(), general.getEnableCookieConsent(), general.getAvailableInControlCenter()));

			configResponse.setLogin(new WacLoginUpdate(login.getAuthorizationFlow(), login.getRealm(), login.getClient(),
					login.getClientSecret(), login.getManagementUser(), login.getManagementUserPassword()));

			configResponse.setStatus(new WacStatusUpdate(status.getActive(), status.getLocalOnly()));
			
			configResponse.setLogout(new WacLogoutUpdate(currentConfig.get().getLogout().getRedirectUrl()));
		}

		return configResponse;
	}

	public void updateWac(final WacIdUpdateBean updateBean) {
		// A fresh Configuration is filled from the request, so nothing stored is read or merged
		// here; exactly what the client sent is passed to the manager.
		final Configuration conf = new Configuration();
		updateConfig(updateBean, conf);
		executeUpdate(updateBean.getId(), conf);
	}

	private void updateConfig(final WacIdUpdateBean updateBean, final Configuration conf) {
		// All four sections must be present in the request, since their getters are called without
		// any checks.
		final WacGeneralUpdate generalConfigResponse = updateBean.getWebAppConfiguration().getGeneral();
		final WacLoginUpdate loginConfigResponse = updateBean.getWebAppConfiguration().getLogin();
		final WacStatusUpdate statusConfigResponse = updateBean.getWebAppConfiguration().getStatus();
		final WacLogoutUpdate logoutConfigResponse = updateBean.getWebAppConfiguration().getLogout();

		final General generalConfig = new General();
		final Login loginConfig = new Login();
		final Status statusConfig = new Status();
		final Logout logoutConfig = new Logout();

		generalConfig.setDisplayName(generalConfigResponse.getDisplayName());
		generalConfig.setEnableOverlayBlurredBackground(generalConfigResponse.getEnableOverlayBlurredBackground());
		generalConfig.setFaviconUrl(generalConfigResponse.getFaviconUrl());
		generalConfig.setLogoUrl(generalConfigResponse.getLogoUrl());
		generalConfig.setLogoColor(generalConfigResponse.getLogoColor());
		generalConfig.setShowHeader(generalConfigResponse.getShowHeader());
		generalConfig.setShowFooter(generalConfigResponse.getShowFooter());
		generalConfig.setImprintLink(generalConfigResponse.getImprintLink());
		generalConfig.setDprLink(generalConfigResponse.getDprLink());
		generalConfig.setEnableCookieConsent(generalConfigResponse.getEnableCookieConsent());
		generalConfig.setAvailableInControlCenter(generalConfigResponse.getAvailableInControlCenter());

		loginConfig.setAuthorizationFlow(loginConfigResponse.getAuthorizationFlow());
		loginConfig.setRealm(loginConfigResponse.getRealm());
		loginConfig.setClient(loginConfigResponse.getClient());
		loginConfig.setClientSecret(loginConfigResponse.getClientSecret());
		loginConfig.setManagementUser(loginConfigResponse.getManagementUser());
		loginConfig.setManagementUserPassword(loginConfigResponse.getManagementUserPassword());

		statusConfig.setActive(statusConfigResponse.getActive());
		statusConfig.setLocalOnly(statusConfigResponse.getLocalOnly());
		
		logoutConfig.setRedirectUrl(logoutConfigResponse.getRedirectUrl());
		
		// Each section is a new object holding only the request's values; a field the client left
		// out is set to whatever the bean returns for it.
		conf.setGeneral(generalConfig);
		conf.setLogin(loginConfig);
		conf.setStatus(statusConfig);
		conf.setLogout(logoutConfig);
	}

	/**
	 * A ConfigurationModificationException becomes a WebAppConfigurationException, which the
	 * exception mapper logs and answers with 500.
	 */
	private void executeUpdate(final UUID webAppId, final Configuration config) {
		try {
			configurationManager.updateConfiguration(webAppId, config);
		} catch (final ConfigurationModificationException e) {
			throw new WebAppConfigurationException(e.getMessage(), e);
		}
	}

	private EntryById toWacMetadataId(final ConfigurationEntry<Configuration> entry) {
		EntryById result = new EntryById();
		// The entry's project id is exposed as the id of the listing entry.
		result.setRepositoryName(entry.getRepositoryName());
		result.setProjectName(entry.getProjectName());
		result.setId(entry.getProjectId());
		return result;
	}
	
	private boolean isAvailableInControlCenter(final ConfigurationEntry<Configuration> entry) 
    {
		// Reads the flag from the General section of the stored configuration.
		return entry.getConfiguration().getGeneral().getAvailableInControlCenter();
	}

	
	private Optional<ControlCenterApp> toControlCenterInfo(final ConfigurationEntry<Configuration> entry) {
		// The runtime is looked up by project id with a fixed language string; an entry without a
		// runtime yields empty and is left out of the listing.
		final Optional<WebAppRuntime> webAppRuntime = runtime.getWebAppRuntime( entry.getProjectId() , "x4 Localization Off");
	    
	    if (webAppRuntime.isPresent()) 
	    {
		    final ControlCenterApp info = new ControlCenterApp();
		    
		    final General general = entry.getConfiguration().getGeneral();
		    
		    final String webAppPath = webAppRuntime.get().getWebApp().getModel().getPath(); 
		    // Example: a web app path "shop" gives the link "/X4/webapp/shop".
		    info.setUrl("/X4/webapp/" + webAppPath);
		    info.setDisplayName(general.getDisplayName());
		    
		    if (!Strings.isNullOrEmpty(general.getFaviconUrl())) 
		    {
			    // A favicon link is set only when a favicon is configured. With path "shop" and
			    // favicon "img/fav.ico", the link is
			    // "/X4/webapp/rest/static/shop?path=img/fav.ico", the favicon path being appended
			    // as it is.
			    info.setFaviconUrl("/X4/webapp/rest/static/" + webAppPath + "?path=" + general.getFaviconUrl());
		    }

		    return Optional.of( info );
	    }
	    return Optional.empty();
	}
}
