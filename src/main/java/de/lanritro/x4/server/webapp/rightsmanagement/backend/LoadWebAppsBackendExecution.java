/*
 * Base for backends that return a page of web apps to the UI as appList entries; subclasses choose
 * which apps through getWebAppKeys. execute reads limit and offset only when the request is a
 * Search, slices the key list with getReturnListSize, and maps each key in the slice to a
 * DataObject. Each object carries the app's display name, its app name as url and its identifier
 * as id. The display name needs two runtime lookups per app: one to find the first configured
 * language, and one in that language to map the model through a translation operator.
 */
package de.lanritro.x4.server.webapp.rightsmanagement.backend;

import de.lanritro.x4.server.shared.webapp.beans.Translation;
import de.lanritro.x4.server.webapp.beans.WebAppClient;
import de.lanritro.x4.server.webapp.exception.WebAppNotFoundException;
import de.lanritro.x4.server.webapp.java.BackendExecution;
import de.lanritro.x4.server.webapp.mapper.MappingOperator;
import de.lanritro.x4.server.webapp.mapper.ModelMapper;
import de.lanritro.x4.server.webapp.mapper.operators.TranslationOperator;
import de.lanritro.x4.server.webapp.rest.beans.DataObject;
import de.lanritro.x4.server.webapp.rest.beans.Request;
import de.lanritro.x4.server.webapp.rest.beans.Search;
import de.lanritro.x4.server.webapp.rest.beans.ServiceResponse;
import de.lanritro.x4.server.webapp.rest.beans.ServiceSuccessResponse;
import de.lanritro.x4.server.webapp.rest.beans.properties.StringProperty;
import de.lanritro.x4.server.webapp.runtime.RuntimeProviderFactory;
import de.lanritro.x4.server.webapp.runtime.WebAppRuntime;
import de.lanritro.x4.server.webapp.runtime.WebAppRuntimeProvider;
import de.lanritro.x4.server.webapp.runtime.registrykeys.WebAppKey;

import java.util.Arrays;
import java.util.List;

public abstract class LoadWebAppsBackendExecution implements BackendExecution {

    public static final String PROPERTY_APP_LIST = "appList";
    public static final String PROPERTY_ID = "id";
    private static final String PROPERTY_NAME = "name";
    private static final String PROPERTY_URL = "url";

    /**
     * The provider is protected so subclasses can use the same one, for example when collecting
     * keys.
     */
    protected WebAppRuntimeProvider webAppRuntimeProvider = RuntimeProviderFactory.INSTANCE.webAppRuntimeProvider();

    @Override
    public ServiceResponse execute(Request request) {

        ServiceSuccessResponse response = new ServiceSuccessResponse.Ok();

        // Zero for both values means no paging, so a request that is not a Search returns every
        // app.
        int limit = 0;
        int offset = 0;

        if(request instanceof Search) {
            Search search = (Search) request;
            limit = search.getLimit();
            offset = search.getOffset();
        }

        List<WebAppKey> webapps = getWebAppKeys();
        int returnListSize = getReturnListSize(offset, limit, webapps);

        // An offset at or past the end gives an empty body instead of an out-of-range subList.
        // Offset 0 is always let through, so an empty app list gives subList(0, 0). With 5 apps,
        // offset 5 returns nothing, while offset 2 with limit 2 returns the entries at positions 2
        // and 3.
        if(offset < webapps.size() || offset == 0) {
            webapps = webapps.subList(offset, returnListSize);
            webapps.stream().map(this::getApplicationData).forEach(response.getBody()::add);
        }

        return response;
    }

    protected DataObject getApplicationData(WebAppKey key) {

        DataObject app = new DataObject();
        app.setProperty(PROPERTY_APP_LIST);

        StringProperty appName = new StringProperty(PROPERTY_NAME, getAppDisplayName(key));
        // The url property carries the app name from the key, not a separate address.
        StringProperty url = new StringProperty(PROPERTY_URL, key.getAppName());
        StringProperty projectId = new StringProperty(PROPERTY_ID, key.getAppIdentifier().toString());

        app.getProperties().add(url);
        app.getProperties().add(appName);
        app.getProperties().add(projectId);

        return app;
    }

    protected abstract List<WebAppKey> getWebAppKeys();

    /**
     * The end of the page: offset plus limit, or the whole size for a limit of 0 or a page past the
     * end. With 5 apps and offset 1, limit 3 gives 4 and limit 8 gives 5.
     */
    private int getReturnListSize(int offset, int limit, List<WebAppKey> webapps) {
        if(limit == 0 || offset + limit > webapps.size()) {
            return webapps.size();
        }

        return offset + limit;
    }

    private String getAppDisplayName(WebAppKey key) {
        // This string is the language for the first lookup, and the fallback when the model has no
        // translation or no languages. RightAssignmentBackendExecution passes the same string for
        // its lookups.
        String language = "x4 Localization Off";
        Translation translation = webAppRuntimeProvider
            .getWebAppRuntime(key.getAppIdentifier(), language)
            .orElseThrow(() -> new WebAppNotFoundException(key.getAppName()))
            .getWebApp()
            .getModel()
            .getTranslation();

        if (translation != null && !translation.getLanguages().isEmpty()) {
            // Only the first listed language is used.
            language = translation.getLanguages().get(0).getValue();
        }

        // Either lookup can throw WebAppNotFoundException. It is not caught here and propagates
        // out of execute.
        WebAppRuntime newRuntime = webAppRuntimeProvider
                .getWebAppRuntime(key.getAppIdentifier(), language)
                .orElseThrow(() -> new WebAppNotFoundException(key.getAppName()));
        WebAppClient webAppClient = getModelMapper(newRuntime).fromWad();
        return webAppClient.getDisplayName();
    }

    private ModelMapper getModelMapper(WebAppRuntime appContext) {
        // The mapper gets a single operator, for translation, built from the runtime's translation
        // model. fromWad therefore yields a client whose display name is translated.
        return new ModelMapper(Arrays.<MappingOperator<?, ?, ?>>asList(
            new TranslationOperator(appContext.getTranslation().getModel())
        ), appContext);
    }
}
