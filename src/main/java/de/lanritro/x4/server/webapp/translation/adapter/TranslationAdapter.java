/*
 * Adapter operation that turns a semicolon-separated list of keys into an XML Result document
 * holding one Output element per key. It resolves a language and then the project's web-app
 * runtime for that language, and uses that runtime's translation model to fill each key's value.
 * The language comes from configuration or, failing that, the process context placeholders.
 * Missing keys or a missing language produce status 0 with a text message, while a language with
 * no matching runtime raises AdapterExecutionException.
 */
package de.lanritro.x4.server.webapp.translation.adapter;

import com.google.common.base.Splitter;
import com.google.common.base.Strings;

import de.lanritro.integration.adapter.annotations.AdapterDescription;
import de.lanritro.integration.adapter.annotations.AdapterIcon;
import de.lanritro.integration.adapter.annotations.AdapterOperation;
import de.lanritro.integration.adapter.annotations.AdapterParameter;
import de.lanritro.integration.adapter.core.AdapterExecutionException;
import de.lanritro.integration.adapter.core.AdapterParameterDataType;
import de.lanritro.integration.adapter.core.BaseAdapter;
import de.lanritro.integration.adapter.placeholder.PlaceholderUtils;
import de.lanritro.integration.server.license.Reaction;
import de.lanritro.integration.server.license.RequiresLicense;
import de.lanritro.integration.util.x4documents.X4Document;
import de.lanritro.integration.util.x4documents.X4DocumentFactory;
import de.lanritro.x4.server.project.repository.InternalProjectExplorer;
import de.lanritro.x4.server.webapp.runtime.RuntimeProviderFactory;
import de.lanritro.x4.server.webapp.runtime.WebAppRuntime;
import de.lanritro.x4.server.webapp.runtime.model.WebAppRuntimeModel;
import de.lanritro.x4.server.webapp.translation.Translation;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.dom4j.Document;
import org.dom4j.DocumentFactory;
import org.dom4j.Element;

@RequiresLicense(violationReaction = Reaction.Log)
@AdapterDescription(category = "X4 Tools", description = "Returns the localized values for the specified translation keys", displayName = "Web App Translation", version = "1.0.0", configurationBeanClass = TranslationAdapter.ConfigurationBean.class)
@AdapterIcon(icon16 = "/de/lanritro/x4/server/webapp/translation/adapterIcons/tr16.png", icon24 = "/de/lanritro/x4/server/webapp/translation/adapterIcons/tr24.png", icon32 = "/de/lanritro/x4/server/webapp/translation/adapterIcons/tr32.png", icon48 = "/de/lanritro/x4/server/webapp/translation/adapterIcons/tr48.png")
public class TranslationAdapter extends BaseAdapter {
	
	/**
	 * Configuration filled in by the adapter framework through the annotated fields and their
	 * setters; the adapter reads it through its single config instance.
	 */
	public class ConfigurationBean {
		@AdapterParameter(dataType = AdapterParameterDataType.STRING, description = "Desired language", optional = true)
		private String language;

		public String getLanguage() {
			return language;
		}

		public void setLanguage(String language) {
			this.language = language;
		}
		
		@AdapterParameter(dataType = AdapterParameterDataType.STRING, description = "Keys to translate (; seperated)")
		private String keys;
	
		/**
		 * Splits on ';' and trims each part, so "a; b" gives ["a","b"] and an empty string gives
		 * [""], which doGetTranslation treats as no keys.
		 */
		public List<String> getKeys() {
			return Splitter.on(';').trimResults().splitToList(keys);
		}

		public void setKeys(String keys) {
			this.keys = keys;
		}
		
	}

	private final ConfigurationBean config = new ConfigurationBean();
	
	@Override
	public Object getConfigurationBean() {
		return config;
	}
	
	@AdapterOperation(name = "GetTranslation")
	public X4Document doGetTranslation(X4Document input) {
		Document output = DocumentFactory.getInstance().createDocument();
		Element resultElement = output.addElement("Result");
		
		List<String> keys = config.getKeys();
		// Only the one-empty-entry case is rejected; for example, "a;;b" still yields three keys,
		// including an empty one, and each is translated.
		if(keys.size() == 1 && Strings.isNullOrEmpty(keys.get(0))) {
			getStatus().setStatus(0);
			resultElement.addText("No keys set");
		} else {
			Optional<String> determinedTranslationLanguage = determineTranslationLanguage();
			if(determinedTranslationLanguage.isPresent()) {
				InternalProjectExplorer projectExplorer = (InternalProjectExplorer) getProjectExplorer();
				// The runtime is looked up by project id and language; an absent runtime or
				// translation collapses to an empty Optional.
				Optional<Translation> tr = 
						RuntimeProviderFactory.INSTANCE.webAppRuntimeProvider()
							.getWebAppRuntime(projectExplorer.getProject().getProjectId(), determinedTranslationLanguage.get())
							.map(WebAppRuntime::getTranslation)
							.map(WebAppRuntimeModel<Translation>::getModel);
				if(tr.isPresent()) {
					keys.forEach(key -> appendTranslateValue(key, tr.get(), resultElement));
					getStatus().setOk();
				} else {
					throw new AdapterExecutionException("Webapp not found in project " + projectExplorer.getProjectName() );
				}
			} else {
				// Status 0 plus a text message is used for the soft failure cases, not an
				// exception, so the caller still receives a Result document.
				getStatus().setStatus(0);
				resultElement.addText("No language set");
			}
		}
		// Every branch that does not throw returns the Result tree serialized as UTF-8 text/xml.
		return X4DocumentFactory.createX4Document(output, StandardCharsets.UTF_8.name(), "text/xml");
	}

	/**
	 * A non-empty configured language wins; otherwise the REQUEST_WEBAPP_TRANSLATION placeholder
	 * is used when context placeholders exist, and an absent placeholder gives an empty result.
	 */
	private Optional<String> determineTranslationLanguage() {
		Optional<Map<String, String>> placeholders = PlaceholderUtils.getProcessContextPlaceholders();
		if(!Strings.isNullOrEmpty(config.getLanguage())) {
			return Optional.of(config.getLanguage());
		} else if(placeholders.isPresent()) {
			return Optional.ofNullable(placeholders.get().get("REQUEST_WEBAPP_TRANSLATION"));
		} else {
			return Optional.empty();
		}
	}

	/**
	 * Produces, for example, <Output key="title" value="Titel"/>; the value is the key itself when
	 * no translation exists.
	 */
	private void appendTranslateValue(String key, Translation tr, Element resultElement) {
		Element outputElement = resultElement.addElement("Output");
		outputElement.addAttribute("key", key);
		outputElement.addAttribute("value", tr.getTranslation(key));
	}
	
}
