/*
 * Serves a web app's static files over HTTP GET, locating the web app by its name or by its UUID
 * and the file by the "path" query parameter. A path starting with "classpath:" is loaded through
 * Backend for that web app; any other path is read from the "Resources" folder of the web app's
 * project in its repository. A timestamp for the file feeds an ETag. If the client's copy is still
 * current, the opened stream is closed and 304 is returned. Otherwise the body is streamed, with
 * HTML passed through SafeHtml and a content type chosen from the file ending.
 */
package de.lanritro.x4.server.webapp.rest;

import com.google.common.io.ByteStreams;
import com.google.common.io.Closeables;

import de.lanritro.x4.core.api.JaxrsPlugin;
import de.lanritro.x4.server.project.ProjectExplorer;
import de.lanritro.x4.server.project.ProjectPath;
import de.lanritro.x4.server.project.repository.RepositoryRegistry;
import de.lanritro.x4.server.shared.project.beans.Project;
import de.lanritro.x4.server.shared.project.beans.RepositoryPath;
import de.lanritro.x4.server.webapp.ResourceConverter;
import de.lanritro.x4.server.webapp.WebAppConfigController;
import de.lanritro.x4.server.webapp.exception.ResourceNotFoundException;
import de.lanritro.x4.server.webapp.exception.WebAppNotFoundException;
import de.lanritro.x4.server.webapp.java.Backend;
import de.lanritro.x4.server.webapp.rest.etag.ETag;
import de.lanritro.x4.server.webapp.rest.etag.ModelETagFactory;
import de.lanritro.x4.server.webapp.runtime.RuntimeProviderFactory;
import de.lanritro.x4.server.webapp.runtime.WebAppRuntime;
import de.lanritro.x4.server.webapp.runtime.WebAppRuntimeProvider;
import de.lanritro.x4.server.webapp.safehtml.SafeHtml;

import io.swagger.v3.oas.annotations.Hidden;

import java.io.InputStream;
import java.io.OutputStream;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Optional;
import java.util.UUID;

import javax.servlet.http.HttpServletRequest;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.QueryParam;
import javax.ws.rs.WebApplicationException;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.HttpHeaders;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.StreamingOutput;

import org.apache.commons.lang3.StringUtils;

@Hidden
@Path("/static")
@JaxrsPlugin
public class StaticResourcesService {
	
	private static final String CLASSPATH_PREFIX = "classpath:"; 
	
	private static final String HTML_FILE_ENDING = ".html";
	private static final String SVG_FILE_ENDING = ".svg";
	/**
	 * Converter that hands back the same stream unchanged; used for every file that is not HTML.
	 */
	private static final ResourceConverter NOOP = input -> input;
	/**
	 * Taken once when the class loads, so every classpath resource carries the same timestamp, and
	 * thus the same ETag input, until the server restarts.
	 */
	private static final long STARTUP = System.currentTimeMillis();
	private final WebAppRuntimeProvider runtime = RuntimeProviderFactory.INSTANCE.webAppRuntimeProvider();	

	/**
	 * Injected by JAX-RS for the current request; read for the Content-Language header and handed
	 * to the ETag check.
	 */
	@Context
	private HttpServletRequest request;

	@Path("{appName}")
	@GET
	public Response getResource(@PathParam("appName") final String appName, @QueryParam("path") final String url) {
		// The lookup also takes the request language; an unknown name ends the request with
		// WebAppNotFoundException before any file is opened.
		final WebAppRuntime webAppContext = runtime.getWebAppRuntime(appName, getLanguage()).orElseThrow(() -> new WebAppNotFoundException(appName));
		return getFile(url, webAppContext);
	}
	
	@Path("font/{appName}")
	@GET
	public Response getResourceFont(@PathParam("appName") final String appIdentifier, @QueryParam("path") final String url) {
		// UUID.fromString throws IllegalArgumentException when the path segment is not a valid
		// UUID.
		final WebAppRuntime webAppContext = runtime.getWebAppRuntime(UUID.fromString(appIdentifier), getLanguage()).orElseThrow(() -> new WebAppNotFoundException(appIdentifier));
        return getFile(url, webAppContext);
	}

	private String getLanguage() {
	    // getHeader returns null when the header is absent, and that null is passed on unchanged
	    // to the runtime lookup.
	    return this.request.getHeader(HttpHeaders.CONTENT_LANGUAGE);
    }

    private Response getFile(String url, WebAppRuntime webAppContext) 
    {
    	// Any path containing "..", anywhere in it, is answered as not found before the slash is
    	// stripped or either source is consulted.
    	if (url.contains("..")) 
    	{
		    throw new ResourceNotFoundException(url);
	    }
	    
	    // Only one leading slash is removed, so "/img/a.png" and "img/a.png" resolve to the same
	    // file.
	    url = StringUtils.removeStart(url, "/");
	    final InputStream input;
	    final long lastModified;
	    
	    if ( url.startsWith( CLASSPATH_PREFIX) )
		{
	    	lastModified = STARTUP;
	    	final String withoutPrefix = url.substring( CLASSPATH_PREFIX.length());
	    	// The prefix is cut off and the rest is looked up under this web app's name, e.g.
	    	// "classpath:app.html" asks for "app.html"; a null stream is reported as not found.
	    	input = Backend.INSTANCE.getResource( webAppContext.getWebAppName() , withoutPrefix );
	    	
	    	if (input == null) 
	     	{
			    throw new ResourceNotFoundException(url);
		    }
	    	
		}
	    else // fallback to repository
	    {
	    	final Optional<RepositoryPath> appProjectPath = WebAppConfigController.INSTANCE.getAppProjectPath( webAppContext );
		    
		    if (!appProjectPath.isPresent()) 
		    {
			    throw new WebAppNotFoundException( webAppContext.getWebAppName() );
		    }

		    final List<String> pathSegments = new ArrayList<> ();
		    pathSegments.add("Resources");
		    // Example: "img/logo.svg" becomes the segments Resources, img, logo.svg, so repository
		    // files must sit under the project's Resources folder.
		    pathSegments.addAll(Arrays.asList(url.split("/")));

		    final Project project = RepositoryRegistry.getInstance().getProject( webAppContext.getWebApp().getWebAppKey().getAppIdentifier() );
		    final ProjectExplorer projectExplorer = RepositoryRegistry.getInstance().getRepository( project.getRepository() ).getProjectExplorer( project.getName() );
		    final ProjectPath resourcesProjectPath = new ProjectPath(false, pathSegments);
		    
		    
		    
		    
		    input = projectExplorer.read(resourcesProjectPath);
		    // The repository's last-modified time, as epoch seconds in UTC, becomes the timestamp
		    // for the ETag.
		    lastModified = projectExplorer.getLastModifiedTime( resourcesProjectPath ).toEpochSecond(ZoneOffset.UTC);
		}
	    
	    final ETag eTag = new ModelETagFactory(webAppContext).createETag(lastModified);
		final Response.ResponseBuilder responseBuilder;

	    // checkModified compares the ETag against the request; true means the body has to be sent.
	    if (eTag.checkModified(request)) {
	    	request.setAttribute("doGzip", false);
		    
		    
		    
		    // The defaults apply to any ending other than .html or .svg, e.g. a .png goes out
		    // unchanged as application/octet-stream.
		    ResourceConverter converter = NOOP;		    

		    MediaType mediaType = MediaType.APPLICATION_OCTET_STREAM_TYPE;
		    if (url.endsWith(HTML_FILE_ENDING)) {
			    converter = SafeHtml.INSTANCE;
			    mediaType = MediaType.TEXT_HTML_TYPE;
		    } else if (url.endsWith(SVG_FILE_ENDING)) {
		    	mediaType = MediaType.valueOf("image/svg+xml");
		    }

		    // The stream is not read here; outputContent defers the copy until the runtime writes
		    // the response body.
		    responseBuilder = Response.ok(outputContent(input, converter, url), mediaType);
	    } else {
		    // No body is sent in this branch, so the opened stream is closed here rather than by
		    // outputContent.
		    Closeables.closeQuietly(input);
		    responseBuilder = Response.notModified();
	    }

	    // Applied in both branches, so the 200 and the 304 response both carry the ETag
	    // information.
	    eTag.addToResponseBuilder(responseBuilder);
	    return responseBuilder.build();
    }
    
    private StreamingOutput outputContent(final InputStream input, final ResourceConverter converter, final String url) 
    {
		// Runs when the runtime writes the body. Try-with-resources closes the converted stream,
		// which for NOOP is the input itself. Any failure while converting or copying is rethrown
		// as a 404 WebApplicationException naming the url.
		return (final OutputStream output) -> {
    		try (final InputStream urlStream = converter.convert(input)) {
    			ByteStreams.copy(urlStream, output );
			} catch (final Exception e) {
				throw new WebApplicationException("resource with url " + url + " not found", e, Response.Status.NOT_FOUND);
			}
		};
	}
}
