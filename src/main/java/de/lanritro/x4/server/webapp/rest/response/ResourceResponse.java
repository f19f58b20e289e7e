/*
 * Serves a web resource from the servlet context after passing its stream through a
 * ResourceConverter, choosing the content type and a gzip flag from the file suffix. sendCached
 * adds ETag handling through a cache shared by all instances: it answers 304 when checkModified on
 * the cached tag returns false for the request, otherwise it reads the resource, stores a
 * SHA-256-based tag of the converted bytes and sends them with status 200. send does the same
 * without tags. Both answer 404 when the converted stream is null.
 */
package de.lanritro.x4.server.webapp.rest.response;

import com.google.common.io.ByteStreams;

import de.lanritro.x4.server.webapp.ResourceConverter;
import de.lanritro.x4.server.webapp.rest.etag.ETag;
import de.lanritro.x4.server.webapp.rest.etag.ResourceETagCache;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.ws.rs.core.Response;

/**
 * Delivers the html page and all resources (js, css, image files, ...)
 */
public class ResourceResponse {

    /**
     * Static, so tags computed for a path on one request are found by every later request to any
     * instance.
     */
    private static final ResourceETagCache ETAG_CACHE = new ResourceETagCache();

    private final ServletContext context;
    private final HttpServletRequest request;
    private final HttpServletResponse response;

    public ResourceResponse(ServletContext context, HttpServletRequest request, HttpServletResponse response) {
        this.context = context;
        this.request = request;
        this.response = response;
    }

    /**
     * Sends a conditional response. If the resource is not modified according to its ETag, only 304 is sent.
     */
    public void sendCached(ResourceConverter converter, String resourcePath) throws IOException {
        ETag eTag = ETAG_CACHE.getETag(resourcePath);

        // The tag comes from the cache before anything is read, so a 304 answer never opens the
        // resource.
        if (eTag.checkModified(request)) {
            try (InputStream resourceInputStream = converter.convert(context.getResourceAsStream(resourcePath))) {

                if (resourceInputStream != null) {
                    // Read the whole resource, then copy it to the response output stream.
                    byte[] resource = ByteStreams.toByteArray(resourceInputStream);

                    // The tag is recomputed from the converted bytes each time the body is sent,
                    // so the stored tag follows the current content.
                    eTag = ETAG_CACHE.updateETag(resourcePath, resource);

                    // The flag is false for .ico, .png, .woff and .woff2 paths and true for all
                    // others.
                    request.setAttribute("doGzip",useGzip(resourcePath));
                    // Headers go first: a body larger than the buffer commits the response.
                    eTag.addToResponse(response);
                    response.setContentType(determineContentType(resourcePath));
                    ByteStreams.copy(new ByteArrayInputStream(resource), response.getOutputStream());
                    response.setStatus(Response.Status.OK.getStatusCode());
                } else {
                    // The tag from the cache lookup is left as it was, since nothing was read.
                    response.setStatus(Response.Status.NOT_FOUND.getStatusCode());
                }
            }
        } else {
            response.setStatus(HttpServletResponse.SC_NOT_MODIFIED);
        }

        // Runs for the 200, 404 and 304 outcomes alike, so every answer carries the tag and a
        // content type.
        eTag.addToResponse(response);
        response.setContentType(determineContentType(resourcePath));
    }


    /**
     * Reads the resource and copies it to the response output stream.
     */
    public void send(ResourceConverter converter, String resourcePath) throws IOException {

        // Unlike sendCached, the resource is read and sent on every call, and no tag is added.
        try (InputStream resourceInputStream = converter.convert(context.getResourceAsStream(resourcePath))) {

            if (resourceInputStream != null) {
                // Read the whole resource, then copy it to the response output stream.
                byte[] resource = ByteStreams.toByteArray(resourceInputStream);

                request.setAttribute("doGzip",useGzip(resourcePath));
                response.setContentType(determineContentType(resourcePath));
                ByteStreams.copy(new ByteArrayInputStream(resource), response.getOutputStream());
                response.setStatus(Response.Status.OK.getStatusCode());
            } else {
                response.setStatus(Response.Status.NOT_FOUND.getStatusCode());
            }
        }

        response.setContentType(determineContentType(resourcePath));
    }


    /**
     * "app.js" gives true and "logo.png" gives false; only these four suffixes turn the flag off.
     */
    private boolean useGzip(String resourcePath) {
        return !resourcePath.endsWith(".ico") &&
               !resourcePath.endsWith(".png") &&
               !resourcePath.endsWith(".woff") &&
               !resourcePath.endsWith(".woff2");
    }

    /**
     * Matched by suffix in this order; "x.woff2" does not end with ".woff", so it reaches its own
     * case. Any other suffix, e.g. ".json" or ".svg", falls back to text/plain.
     */
    private String determineContentType(String resourcePath) {
        if (resourcePath.endsWith(".js")) {
            return "application/javascript";
        }
        if (resourcePath.endsWith(".css")) {
            return "text/css";
        }
        if (resourcePath.endsWith(".html")) {
            return "text/html";
        }
        if (resourcePath.endsWith(".ico")) {
            return "image/x-icon";
        }
        if (resourcePath.endsWith(".png")) {
            return "image/png";
        }
        if (resourcePath.endsWith(".woff")) {
            return "application/font-woff";
        }
        if (resourcePath.endsWith(".woff2")) {
            return "application/font-woff2";
        }
        if (resourcePath.endsWith(".ttf")) {
            return "application/x-font-ttf";
        }
        if (resourcePath.endsWith(".eot")) {
            return "application/vnd.ms-fontobject";
        }

        return "text/plain";
    }
}
