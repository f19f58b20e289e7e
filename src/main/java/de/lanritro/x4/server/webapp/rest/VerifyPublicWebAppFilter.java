package de.lanritro.x4.server.webapp.rest;

import de.lanritro.x4.core.api.JaxrsPlugin;
import de.lanritro.x4.core.refactoring.ModelRepository;
import de.lanritro.x4.server.shared.webapp.beans.configuration.Configuration;
import de.lanritro.x4.server.shared.webapp.beans.configuration.login.Login;
import de.lanritro.x4.server.webapp.exception.WebAppNotFoundException;
import de.lanritro.x4.server.webapp.runtime.RuntimeProviderFactory;
import de.lanritro.x4.server.webapp.runtime.WebAppRuntime;
import de.lanritro.x4.server.webapp.runtime.model.WebAppRuntimeModel;

import java.io.IOException;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.util.List;
import java.util.Optional;

import javax.ws.rs.NameBinding;
import javax.ws.rs.container.ContainerRequestContext;
import javax.ws.rs.container.ContainerRequestFilter;
import javax.ws.rs.core.Response;
import javax.ws.rs.ext.Provider;

/**
 * A Filter that hooks into the request cycle for calls to the api of each web app.
 * The goal is to reject any requests that are not meant to be accessed without previous
 * authentication.
 */
@Provider
@VerifyPublicWebAppFilter.VerifyPublicWebApp
@JaxrsPlugin
public class VerifyPublicWebAppFilter implements ContainerRequestFilter {

	
    
	/**
	 * Name-binding annotation: the filter runs only for resource classes or methods that carry
	 * this annotation.
	 */
	@Retention(RetentionPolicy.RUNTIME)
	@NameBinding
	@Target({ ElementType.TYPE, ElementType.METHOD })
	public @interface VerifyPublicWebApp {

	}
	
	
	

	
	/**
	 * Lets the request through when the app allows public access and aborts it with 401 otherwise.
	 */
	@Override
	public void filter(ContainerRequestContext context) throws IOException {
		final Optional<Response> response = initializeRequestContext( context);
		if ( response.isPresent()  ) {
	    	context.abortWith( response.get() );
		}
		// Else: Continue the filter
	}
	
	
	/**
	 * Fetches the needed Information from the Request.
	 * Returns an empty Optional when the web app allows public access, meaning the request can be processed normally.
	 * Otherwise, returns an Optional with a 401 Response to abort the request.
	 * <ul>
	 * <li>The webapp name from the path</li>
	 * </ul>
	 *
	 *
	 * @param requestContext The <code>ContainerRequestContext</code> to operate on.
	 * @return An optional response containing the result of the check.
	 */
	private Optional<Response> initializeRequestContext(final ContainerRequestContext requestContext) 
	{
    	final Optional<String> appName = getAppName(requestContext);    	
		
    	// A request without an appName path parameter is treated as non-public and gets 401.
    	if ( appName.isPresent() && isPublicAccess( appName.get() ))
    	{
			return Optional.empty();
		}

    	return Optional.of( Response.status(Response.Status.UNAUTHORIZED).build() );
	}
		
		
	/**
	 * Extracts the the appName parameter from the request.
	 * @param requestContext The context of the current request.
	 * @return The appName parameter wrapped in an optional.
	 */
	private Optional<String> getAppName(final ContainerRequestContext requestContext) {
		// When the parameter has several values, only the first is used.
		return requestContext.getUriInfo().getPathParameters().get("appName").stream().findFirst();
	}

    /**
     * Checks whether the web app with the given name allows public access.
     * @param appName The name of the web app.
     * @return Whether public access is enabled in the login configuration.
     */
    private boolean isPublicAccess(final String appName ) 
    {    	
    	final Configuration config = getConfiguration(appName);
    	
		final Login login = config.getLogin();
		
		return login.isPublicAccess();
	}
    
    /**
     * An unknown app name throws WebAppNotFoundException instead of producing 401. An app that has
     * no configuration model is checked against the defaults of a new Configuration.
     */
    private Configuration getConfiguration(final String webAppName) 
    {
		final Optional<Configuration> optConfig = 
				RuntimeProviderFactory.INSTANCE
					.webAppRuntimeProvider()
					.getWebAppRuntime(webAppName, "x4 Localization Off")
					.orElseThrow(() -> new WebAppNotFoundException(webAppName))
					.getConfiguration().map(WebAppRuntimeModel::getModel);
		
		if ( optConfig.isPresent() ) {
			return optConfig.get();
		}
		
		return ModelRepository.withDefaults( new Configuration() );
	}
    
}
