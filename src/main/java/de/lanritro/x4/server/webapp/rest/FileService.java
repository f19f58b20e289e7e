/*
 * Serves file downloads and uploads that run backend processes for web app components. A download
 * takes two requests. getFileLink resolves the process behind a UI element or component action and
 * stores it, with the data and a snapshot of the request, under a random UUID in the shared
 * DownloadLinkIds. getFile later runs that stored process with fileId and fileName and streams the
 * bytes as an attachment, removing the entry in every outcome. getToken supplies the Authorization
 * header captured at link time for the request carrying that UUID. uploadFile turns the uploaded
 * DataObject into a file request, runs the matching process and converts the result for the
 * client.
 */
package de.lanritro.x4.server.webapp.rest;

import com.google.common.base.Strings;

import de.lanritro.integration.server.license.model.InvalidLicenseException;
import de.lanritro.x4.auth.api.AccessTokenProvider;
import de.lanritro.x4.core.refactoring.ModelRepository;
import de.lanritro.x4.server.shared.webapp.beans.Component;
import de.lanritro.x4.server.shared.webapp.beans.ComponentAction;
import de.lanritro.x4.server.shared.webapp.beans.MasterDetailComponent;
import de.lanritro.x4.server.shared.webapp.beans.Property;
import de.lanritro.x4.server.shared.webapp.beans.PropertyType;
import de.lanritro.x4.server.shared.webapp.beans.forms.IdProcessUiElement;
import de.lanritro.x4.server.webapp.DownloadLinkIds;
import de.lanritro.x4.server.webapp.exception.FileLinkNotFoundException;
import de.lanritro.x4.server.webapp.exception.FileUploadException;
import de.lanritro.x4.server.webapp.exception.WebAppNotFoundException;
import de.lanritro.x4.server.webapp.mapper.operators.ObjectModelOperator;
import de.lanritro.x4.server.webapp.modelprovider.WebAppPartsLookup;
import de.lanritro.x4.server.webapp.rest.beans.DataObject;
import de.lanritro.x4.server.webapp.rest.beans.FileDownloadParameters;
import de.lanritro.x4.server.webapp.rest.beans.Request;
import de.lanritro.x4.server.webapp.rest.beans.ServiceErrorResponse;
import de.lanritro.x4.server.webapp.rest.beans.ServiceResponse;
import de.lanritro.x4.server.webapp.rest.beans.properties.DataProperty;
import de.lanritro.x4.server.webapp.rest.beans.properties.StringProperty;
import de.lanritro.x4.server.webapp.runtime.model.WebAppRuntimeModel;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.UUID;
import java.util.stream.Collectors;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.container.ContainerRequestContext;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.HttpHeaders;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.UriInfo;
import javax.xml.bind.JAXBException;
import javax.xml.stream.XMLStreamException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Base class for web application file services
 */
public abstract class FileService extends BaseX4EngineService implements AccessTokenProvider {

    /**
     * Property names of an uploaded DataObject that buildFileUploadRequest moves into the file
     * request fields; all other properties go into the request body.
     */
    private static final String FILE_DATA = "Data";
    private static final String FILE_NAME = "FileName";
    private static final String FILE_ID = "FileId";
    private static final String FILE_TYPE = "FileType";

    /**
     * Header captured together with Authorization when a download link is created, so the later
     * download still sees it.
     */
    private static final String TIMEZONE_OFFSET = "X-Timezone-Offset";

    private static final Logger LOGGER = LoggerFactory.getLogger(FileService.class);
    /**
     * Used to find component actions, UI elements and nested master-detail components.
     */
    private WebAppPartsLookup lookup = new WebAppPartsLookup();

    /**
     * Shared registry holding download parameters between getFileLink and getFile; getToken also
     * reads it.
     */
    private DownloadLinkIds downloadLinkIds = DownloadLinkIds.INSTANCE;

    /**
     * Builds and returns a link for an execute file process
     */
    @POST
    @Path("/fileLink/{appName}/{componentId}")
    @Produces(MediaType.TEXT_PLAIN)
    public Response getFileLink(
            @PathParam("appName") String appName,
            @PathParam("componentId") String componentId,
            @QueryParam("linkId") String linkId,
            @QueryParam("fileId") String fileId,
            @QueryParam("fileName") String fileName,
            @Context UriInfo uriInfo,
            @Context HttpServletRequest request,
            DataObject data) {

        // search for process to execute
        FileProcessExecutionParameters processParameters = getProcess(appName, componentId, linkId).orElseThrow(() -> new FileLinkNotFoundException(appName, componentId, linkId));

        // retrieve location of the actual process to execute
        BackendCallInformation processPath = getProcessLocation(getWebAppRuntime(appName, request.getHeader(HttpHeaders.CONTENT_LANGUAGE)), processParameters.getProcess());

        // The request is wrapped now because the download runs in a later HTTP request; the
        // wrapper keeps this request's Authorization, timezone offset and language attribute.
        FileDownloadParameters params = new FileDownloadParameters(processParameters, processPath, fileId, fileName, componentId, data, new AuthorizationHeaderRequest(request));

        // The random UUID is both the registry key and the whole link returned to the client.
        UUID uuid = UUID.randomUUID();
        downloadLinkIds.add(uuid.toString(), params);

        // Caching is disabled because every call creates a new link entry.
        return Response.ok(buildFileDownloadLink(uuid)).cacheControl(disableCache).build();
    }

    /**
     * Runs the process stored for the UUID and returns its bytes; the entry is consumed by this
     * call.
     */
    @GET
    @Path("/file/{appName}")
    public Response getFile(
            @PathParam("appName") String appName,
            @QueryParam("uuid") String uuid,
            @QueryParam("locale") String locale,
            @Context UriInfo uriInfo,
            @Context HttpServletRequest request) {
    	
        // An unknown or already used UUID gets a plain 500 with no body.
        Optional<FileDownloadParameters> parameters = downloadLinkIds.get(uuid);
        if(parameters.isPresent()) {
        	try {
	            // properties to validate data against
	            List<Property> propertyScope = getPropertyDefinitions(appName, parameters.get().getComponentId());
	            // work on copies of the property definitions
	            List<Property> propertyScopeClone = new ArrayList<>();
	            // The definitions are cloned so that adding fileId and fileName below does not
	            // change the shared property definitions.
	            propertyScope.stream().map(ModelRepository.INSTANCE::clone).forEach(propertyScopeClone::add);
	            // add properties of the request
	            propertyScopeClone.add(new Property("fileId", PropertyType.String));
	            propertyScopeClone.add(new Property("fileName", PropertyType.String));
	
	            // request for the actual process to execute
	            Request.Action action = new Request.Action();
	            // The action body carries the fileId and fileName given at link creation, matching
	            // the two definitions just added.
	            StringProperty fileIdProperty = new StringProperty();
	            fileIdProperty.setValue(parameters.get().getFileId());
	            fileIdProperty.setProperty("fileId");
	            action.getBody().add(fileIdProperty);
	            StringProperty fileNameProperty = new StringProperty();
	            fileNameProperty.setValue(parameters.get().getFileName());
	            fileNameProperty.setProperty("fileName");
	            action.getBody().add(fileNameProperty);
	
	            // (try to) get the component
	            Component componentModel = getComponent(appName, parameters.get().getComponentId()).orElseThrow(() -> new WebAppNotFoundException(appName));
	            // The data and process parameters come from the stored entry, not from this
	            // request.
	            setRequestParameters(action, componentModel, propertyScopeClone, parameters.get().getData(), parameters.get().getExecutionParameters().getParameters());
	            
	            // The locale query parameter overrides the language attribute kept by the stored
	            // request wrapper; a null locale or the literal "x4 Localization Off" leaves it
	            // unchanged.
	            if(locale != null && !locale.equals("x4 Localization Off")) {
	            	parameters.get().getRequest().setAttribute("X4_LANGUAGE", locale);
	            }
	
	            // Runs with the stored request wrapper, so the backend sees the headers captured
	            // at link creation.
	            byte[] response = executeBinaryRequest(appName, propertyScopeClone, action, parameters.get().getCallInfo(), parameters.get().getRequest());
	
	            InputStream processOutput = new ByteArrayInputStream(response);

	            // The file name is escaped by quoteFileName before it is placed inside the quoted
	            // filename parameter.
	            return Response.ok(processOutput)
	                    .header(HttpHeaders.CONTENT_DISPOSITION, "attachment; filename=\"" + quoteFileName(parameters.get().getFileName()) + "\"")
	                    .build();
        	} catch (RemoteException | InvalidLicenseException | JAXBException e) {
                // These checked failures become 500; the finally block still removes the entry.
                LOGGER.error(e.getMessage(), e);
                return Response.serverError().build();
        	} finally {
        		// Removal happens in finally, so each link can be used once even when execution
        		// fails.
        		downloadLinkIds.remove(uuid);
        	}
        } else {
        	return Response.serverError().build();
        }
    }

    /**
     * Uses the uuid parameter as the id of the UI element or action that holds the upload process.
     */
    @POST
    @Path("/file/{appName}/{componentId}/upload")
    @Produces(MediaType.APPLICATION_JSON)
    public Response uploadFile(@PathParam("appName") String appName,
                               @PathParam("componentId") String componentId,
                               @QueryParam("uuid") String id,
                               @Context UriInfo uriInfo,
                               @Context HttpServletRequest request,
                               DataObject data) {

        // The language and the operator are set before the try block so the error path can convert
        // its response in the same way.
        String translateLanguage = determineLanguage(request);

        ObjectModelOperator omo = new ObjectModelOperator(getPropertyDefinitions(appName, componentId), false);

        try {
            // search for process to execute
            FileProcessExecutionParameters processExecutionParameters = getProcess(appName, componentId, id).orElseThrow(() -> new FileUploadException("File could not be uploaded. Please refresh the page."));
            // (try to) get the component
            Component componentModel = getComponent(appName, componentId).orElseThrow(() -> new WebAppNotFoundException(appName));
            
            // Splits the four file fields from the other properties, which are mapped through the
            // component's property definitions.
            Request requestObject = buildFileUploadRequest(data, componentModel.getProperties());

            requestObject.setComponent(componentModel.getName());

            // Only action-based processes pass their parameters on, and only when there are some;
            // UI element processes keep the default type and send none.
            if (processExecutionParameters.getType() == FileProcessExecutionParameters.FileProcessExecutionType.ACTION &&
                    !processExecutionParameters.getParameters().isEmpty()) {
                requestObject.setParameters(processExecutionParameters.getParameters());
            }

            // retrieve location of the actual process to execute
            BackendCallInformation processPath = getProcessLocation(getWebAppRuntime(appName, request.getHeader(HttpHeaders.CONTENT_LANGUAGE)), processExecutionParameters.getProcess());

            // Unlike the download path, this runs with the live request of the upload call.
            ServiceResponse response = executeRequest(appName, componentId, requestObject, processPath, request);

            return toServiceResponseClient(response, appName, omo, translateLanguage).asResponse();
        } catch (JAXBException | RemoteException | XMLStreamException e) {
            LOGGER.error(e.getMessage(), e);
            return Response.serverError().build();
        } catch (FileUploadException e) {
            // A failed process lookup becomes an error entry with the exception message, converted
            // like a normal response rather than returned as a server error.
            ServiceErrorResponse response = new ServiceErrorResponse.Error(e.getMessage());
            return toServiceResponseClient(response, appName, omo, translateLanguage).asResponse();
        }
    }

    /**
     * For a request with a uuid query parameter, returns the Authorization header stored with that
     * link; it is empty when there is no uuid, the uuid is unknown, or no header was captured.
     */
    @Override
    public Optional<String> getToken(ContainerRequestContext requestContext) {
        String uuid = requestContext.getUriInfo().getQueryParameters().getFirst("uuid");
        if(!Strings.isNullOrEmpty(uuid)) {
            return downloadLinkIds.get(uuid).map(FileDownloadParameters::getRequest).map(r -> r.getHeader(HttpHeaders.AUTHORIZATION));
        }
        return Optional.empty();
    }

    /**
     * The link is only the UUID text, so the client builds the actual download URL from it.
     */
    private String buildFileDownloadLink(UUID uuid){
        return uuid.toString();
    }

    /**
     * null becomes "null", control characters are dropped, and backslashes are escaped before
     * quotes, so the backslashes added for quotes are not doubled. For example, a"b\c becomes
     * a\"b\\c.
     */
    private static String quoteFileName(String fileName) {
        return String.valueOf(fileName)
                .replaceAll("\\p{Cntrl}", "")
                .replace("\\", "\\\\")
                .replace("\"", "\\\"");
    }

    /**
     * Each file field is looked up by name; a missing one becomes a StringProperty with a null
     * value, so the matching request field is set to null.
     */
    private Request buildFileUploadRequest(DataObject data, List<Property> propertyDefinitions) {

        Request.File requestObject = new Request.File();

        // set main file object entries
        StringProperty fileId = (StringProperty) data.getProperties().stream()
                .filter(e -> e.getProperty().equals(FILE_ID))
                .findFirst().orElse(new StringProperty(FILE_ID, null));
        requestObject.setFileId(fileId.getValue());
        StringProperty fileName = (StringProperty) data.getProperties().stream()
                .filter(e -> e.getProperty().equals(FILE_NAME))
                .findFirst().orElse(new StringProperty(FILE_NAME, null));
        requestObject.setFileName(fileName.getValue());
        StringProperty fileType = (StringProperty) data.getProperties().stream()
                .filter(e -> e.getProperty().equals(FILE_TYPE))
                .findFirst().orElse(new StringProperty(FILE_TYPE, null));
        requestObject.setFileType(fileType.getValue());
        StringProperty fileData = (StringProperty) data.getProperties().stream()
                .filter(e -> e.getProperty().equals(FILE_DATA))
                .findFirst().orElse(new StringProperty(FILE_DATA, null));
        requestObject.setFileData(fileData.getValue());

        // add remaining properties to the Request as part of the body
        List<DataProperty> propertiesToAdd = data.getProperties().stream()
                .filter(e -> !e.getProperty().equals(FILE_DATA)
                        && !e.getProperty().equals(FILE_NAME)
                        && !e.getProperty().equals(FILE_TYPE)
                        && !e.getProperty().equals(FILE_ID)
                ).collect(Collectors.toList());
        // The remaining properties are converted to the server model against the component's
        // property definitions.
        requestObject.setBody(new ObjectModelOperator(propertyDefinitions, false).toServerModel(propertiesToAdd));

        return requestObject;
    }

    /**
     * @param id the id of either a {@link IdProcessUiElement} or a {@link de.lanritro.x4.server.shared.webapp.beans.ComponentAction}
     * @return the process to execute defined by {@code id} or an empty Optional
     */
    private Optional<FileProcessExecutionParameters> getProcess(String appName, String componentId, String id) {

        // The default type is kept unless a matching component action is found below.
        FileProcessExecutionParameters parameters = new FileProcessExecutionParameters();
        Optional<Component> componentOptional = getComponent(appName,componentId);

        if (!componentOptional.isPresent()) {
            return Optional.empty();
        }

        Component component = componentOptional.get();

        // A UI element with the given id takes precedence over a component action with the same
        // id.
        Optional<IdProcessUiElement> elementOptional = findIdElement(appName, component, id, IdProcessUiElement.class);
        if (elementOptional.isPresent()){
            parameters.setProcess(elementOptional.get().getProcess());
        } else {
            Optional<ComponentAction> actionOptional = lookup.getComponentActions(component).stream().filter(e -> e.getId().equals(id)).findFirst();
            if (actionOptional.isPresent()){
                parameters.setType(FileProcessExecutionParameters.FileProcessExecutionType.ACTION);
                parameters.setProcess(actionOptional.get().getProcess());
                parameters.setParameters(actionOptional.get().getParameters());
            }
        }

        // If neither a UI element nor an action supplied a process, the result is empty and
        // callers throw their own not-found exception.
        if (parameters.getProcess() != null) {
            return Optional.of(parameters);
        }
        return Optional.empty();
    }

    /**
     * For a master-detail component, the nested components are searched through their runtime
     * models, and any component without a runtime model is skipped. Otherwise the component's own
     * UI elements are searched. In both cases the first element with the id wins.
     */
    private <T extends IdProcessUiElement> Optional<T> findIdElement(String appName, Component component, String id, Class<T> clazz) {
        if (component instanceof MasterDetailComponent) {
            MasterDetailComponent masterDetail = (MasterDetailComponent) component;

            List<Component> nestedComponents = lookup.allMasterDetailNestedComponents(Collections.singletonList(masterDetail));
            return nestedComponents.stream()
                    .map(e -> getRuntimeComponent(appName, e.getId()))
                    .filter(Optional::isPresent)
                    .map(Optional::get)
                    .map(WebAppRuntimeModel::getModel)
                    .flatMap(e -> lookup.getAllUiElements(e, clazz).stream())
                    .filter(uiElement -> uiElement.getId().equals(id))
                    .findFirst();
        }
        return lookup.getAllUiElements(component, clazz)
                .stream()
                .filter(uiElement -> uiElement.getId().equals(id))
                .findFirst();
    }
    
    /**
     * Captures the values at construction. The X4_LANGUAGE attribute is kept here too, so a
     * download's locale reaches the process; all other names go to the wrapped request.
     */
    private class AuthorizationHeaderRequest extends HttpServletRequestWrapper {

        /**
         * Copied from the original request in the constructor, so the values stay available when
         * the wrapper is used in a later download request.
         */
        private String token;
        private String timezoneOffset;
        private String translationAttribute;

        public AuthorizationHeaderRequest(HttpServletRequest request) {
            super(request);
            this.token = request.getHeader(HttpHeaders.AUTHORIZATION);
            this.timezoneOffset = request.getHeader(TIMEZONE_OFFSET);
            this.translationAttribute = (String)request.getAttribute("X4_LANGUAGE");
        }

        @Override
        public String getHeader(String name) {
            // Only these two headers are answered from the captured copies; all others go to the
            // wrapped request.
            if(HttpHeaders.AUTHORIZATION.equals(name)) return token;
            if(TIMEZONE_OFFSET.equals(name)) return timezoneOffset;
            return super.getHeader(name);
        }

        @Override
        public Object getAttribute(String name) {
            if("X4_LANGUAGE".equals(name)) return translationAttribute;
            return super.getAttribute(name);
        }

        @Override
        public void setAttribute(String name, Object value) {
            // Setting X4_LANGUAGE updates only the wrapper's own field, which is how getFile
            // applies a download's locale.
            if("X4_LANGUAGE".equals(name)) translationAttribute = (String)value;
            else super.setAttribute(name, value);
        }
    }
}
