/*
 * Exposes FileService's link, download and upload endpoints under /auth/files/, where
 * @AuthenticationRequired on the class demands a signed-in user. Each override passes its
 * arguments unchanged to FileService. The overrides exist only to attach @Hidden to each method.
 */
package de.lanritro.x4.server.webapp.rest;

import de.lanritro.x4.auth.api.AuthenticationRequired;
import de.lanritro.x4.server.webapp.rest.beans.DataObject;

import io.swagger.v3.oas.annotations.Hidden;

import javax.servlet.http.HttpServletRequest;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.UriInfo;

@Hidden
@Path("/auth/files/")
@Produces(MediaType.APPLICATION_OCTET_STREAM)
@AuthenticationRequired()
public class ProtectedFileService extends FileService {

    /**
     * Delegates as is; the authentication guard comes from the class annotation.
     */
    @Override
    @Hidden
    public Response getFileLink(String appName, String componentId, String linkId, String fileId, String fileName, UriInfo uriInfo, HttpServletRequest request, DataObject data) {
        return super.getFileLink(appName, componentId, linkId, fileId, fileName, uriInfo, request, data);
    }

    @Override
    @Hidden
    public Response getFile(String appName, String uuid, String locale, UriInfo uriInfo, HttpServletRequest request) {
        return super.getFile(appName, uuid, locale, uriInfo, request);
    }

    @Override
    @Hidden
    public Response uploadFile(String appName, String componentId, String id, UriInfo uriInfo, HttpServletRequest request, DataObject data) {
        return super.uploadFile(appName, componentId, id, uriInfo, request, data);
    }
}
