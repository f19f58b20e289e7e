package de.lanritro.x4.server.webapp.rest;

import static javax.ws.rs.core.MediaType.APPLICATION_JSON;
import static javax.ws.rs.core.Response.noContent;
import static javax.ws.rs.core.Response.serverError;
import static javax.ws.rs.core.Response.Status.NOT_FOUND;

import de.lanritro.integration.server.exceptions.ProcessInfoNotFoundException;
import de.lanritro.integration.server.license.model.InvalidLicenseException;
import de.lanritro.integration.util.StringUtils;
import de.lanritro.x4.server.shared.webapp.beans.Component;
import de.lanritro.x4.server.shared.webapp.beans.ComponentAction;
import de.lanritro.x4.server.shared.webapp.beans.Property;
import de.lanritro.x4.server.shared.webapp.beans.PropertyType;
import de.lanritro.x4.server.shared.webapp.beans.forms.HtmlDocument;
import de.lanritro.x4.server.webapp.exception.ActionNotFoundException;
import de.lanritro.x4.server.webapp.exception.ComponentNotFoundException;
import de.lanritro.x4.server.webapp.exception.WebAppNotFoundException;
import de.lanritro.x4.server.webapp.mapper.operators.ObjectModelOperator;
import de.lanritro.x4.server.webapp.modelprovider.WebAppPartsLookup;
import de.lanritro.x4.server.webapp.rest.beans.AbstractSearch;
import de.lanritro.x4.server.webapp.rest.beans.DataObject;
import de.lanritro.x4.server.webapp.rest.beans.Request;
import de.lanritro.x4.server.webapp.rest.beans.Search;
import de.lanritro.x4.server.webapp.rest.beans.ServiceResponse;
import de.lanritro.x4.server.webapp.rest.beans.ServiceSuccessResponse;
import de.lanritro.x4.server.webapp.rest.beans.Sorting;
import de.lanritro.x4.server.webapp.rest.beans.TimeSearch;
import de.lanritro.x4.server.webapp.rest.beans.searchfilters.Filter;
import de.lanritro.x4.server.webapp.rest.beans.searchfilters.FilterGroup;
import de.lanritro.x4.server.webapp.rest.beans.searchfilters.Where;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Optional;
import java.util.Stack;
import java.util.StringJoiner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import javax.servlet.http.HttpServletRequest;
import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.HttpHeaders;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.UriInfo;
import javax.xml.bind.JAXBException;
import javax.xml.stream.XMLStreamException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A base class for handling request on resources under the path /resources.
 * <p>
 * This service provides general functionality needed during implementing a
 * resource provider, such as processing a search query and filter body.
 */
public abstract class ResourceService extends BaseX4EngineService {

	/**
	 * The name of the resources path in the context of an application that is to be
	 * handed over by JAX-RS.
	 */
	public static final String RESOURCE_PATH = "resources";

	/**
	 * Holds the name of the parameter for a component ID. Typically used in the
	 * context of JAX-RS.
	 */
	public static final String COMPONENT_ID = "componentId";

	/**
	 * Holds an logger instance for the class.
	 */
	private static final Logger LOGGER = LoggerFactory.getLogger(ResourceService.class);
	
	/**
	 * The default page size, if no query parameter for setting a limit is provided.
	 */
	private static final int DEFAULT_PAGE_SIZE = 50;
	
	/**
	 * Holds a pattern for parsing the sorting string into the property and the desired direction.
	 */
	private static final Pattern SORT_PATTERN = Pattern.compile("([^:]+):(asc|desc)/?");

	/**
	 * Holds the index in a sorting pattern, where the property string is located.
	 */
	private static final int  SORT_PATTERN_PROPERTY_PART = 1;

	/**
	 * Holds the index in a sorting pattern, where the direction part is located. 
	 */
	private static final int SORT_PATTERN_DIRECTION_PART = 2;
	
	/**
	 * Query parameter names shared by the endpoint signatures and the UriInfo lookup.
	 */
	private static final String OFFSET = "offset";
	private static final String LIMIT = "limit";
	private static final String SORT = "sort";
	private static final String WHERE = "where";

	/**
	 * Each "where" query value joins property, operator and an optional value with this separator,
	 * for example "age<sep>gte<sep>30". "and", "or", "endand" and "endor" stand alone with no
	 * separator.
	 */
	private static final String WHERE_FILTER_SEPARATOR = "\u001B";
	

	/**
	 * Handles the list search for a JSON body.
	 * 
	 * @param appName The name of the application context that is requested from.
	 * @param componentId  The ID of the component that matches a model, the data is requested from.
	 * @param data    The JSON body that holds a set of data.
	 * @return A response to the client to be turned into a JSON representation.
	 */
	@POST @Path("/list")
	public Response listResources(
			@PathParam("appName") String appName,
			@PathParam(COMPONENT_ID) String componentId,
			@QueryParam(OFFSET) int offset,
			@QueryParam(LIMIT) int limit,
			@QueryParam(SORT) String sort,
			@Context UriInfo uriInfo,
			@Context HttpServletRequest request,
			DataObject data ) {
		// Only the "where" values are read from UriInfo, because the parameter may repeat and
		// every occurrence is needed in order.
		return listDataResponse(appName, componentId, request, getListSearchProvider(offset, limit, sort, uriInfo.getQueryParameters().get(WHERE) , data));
	}

	/**
	 * Handles the get of details for a JSON body.
	 * 
	 * @param appName The name of the application context that is requested from.
	 * @param componentId  The ID of the component that matches a model, the data is requested from.
	 * @param data    The JSON body that holds a set of data.
	 * @return A response to the client to be turned into a JSON representation.
	 */
	@POST @Path("/detail")
	public Response getResource( 
			@PathParam("appName") String appName,
			@PathParam(COMPONENT_ID) String componentId,
			@Context UriInfo uriInfo,
			@Context HttpServletRequest request,
			DataObject data) {
		
		// Unlike the other endpoints, a missing component here is reported through an exception
		// instead of a 404 response.
		Component detailView = getComponent(appName, componentId).orElseThrow(() -> new ComponentNotFoundException(componentId));
		
		// A component without a process has nothing to load, so the answer is 204 rather than an
		// error.
		if (StringUtils.isNotEmptyTrim(detailView.getProcess())) {
			ObjectModelOperator omo = new ObjectModelOperator(getPropertyDefinitions(appName, componentId), false);
			try {
				Request requestObject = new Request.Get();
				requestObject.setBody(omo.toServerModel(data));
				requestObject.setComponent(detailView.getName());
				
				String loadLang = determineLanguage(request);
				BackendCallInformation processPath = getProcessLocation(getWebAppRuntime(appName, determineLanguage(request)), detailView.getProcess());
				
				ServiceResponse response = executeRequest(appName, componentId, requestObject, processPath, request);
				return toServiceResponseClient(response, appName, omo, loadLang).asResponse();

			} catch (JAXBException | RemoteException | XMLStreamException | InvalidLicenseException e) {
				LOGGER.error(e.getMessage(), e);
				return serverError().build();
			} 
		}
		return noContent().build();
	}

	
	/**
	 * Handles the event search for a JSON body.
	 * 
	 * @param appName The name of the application context that is requested from.
	 * @param componentId  The ID of the component that matches a model, the data is requested from.
	 * @param data    The JSON body that holds a set of data.
	 * @return A response to the client to be turned into a JSON representation.
	 */ 
	@POST @Path("/eventList")
	public Response listEvents(
			@PathParam("appName") String appName,
			@PathParam(COMPONENT_ID) String componentId,
			@QueryParam("from") String from,
			@QueryParam("to") String to,
			@Context UriInfo uriInfo,
			@Context HttpServletRequest request,
			DataObject data ) {
		// "from" and "to" are passed through as strings without parsing.
		return listDataResponse(appName, componentId, request, getCalendarSearchProvider(from, to, data));
	}


	/**
	 * Handles the request for a JSON body.
	 * 
	 * @param appName The name of the application context that is requested from.
	 * @param componentId The ID of the component that matches a model, the data is requested from.
	 * @param actionName The Name of the action that is requested.
	 * @param data The JSON body that holds a set of data.
	 * @return A response to the client to be turned into a JSON representation.
	 */
	@POST @Path("/action")
	@Consumes(APPLICATION_JSON)
	public Response postResource(
			@PathParam("appName") String appName, 
			@PathParam(COMPONENT_ID) String componentId,
			@QueryParam("name") String actionName,
			@Context HttpServletRequest request,
			DataObject data) {
		
		try {
			Component componentModel = getComponent(appName, componentId).orElseThrow(() -> new WebAppNotFoundException(appName));
			List<Property> propertyDefinitions = getPropertyDefinitions(appName, componentId);

			WebAppPartsLookup lookup = new WebAppPartsLookup();
			// The action is matched by its id against the "name" query parameter. A missing
			// parameter matches nothing and raises ActionNotFoundException.
			ComponentAction action = lookup.getComponentActions(componentModel).stream()
					.filter(e -> e.getId().equals(actionName))
					.findFirst()
					.orElseThrow(() -> new ActionNotFoundException(appName, componentId, actionName));			
			
			Request requestObject = new Request.Action();
			setRequestParameters(requestObject, componentModel, propertyDefinitions, data, action.getParameters());
			
			// The runtime is selected by the Content-Language header, while the response language
			// comes from determineLanguage.
			BackendCallInformation processPath = getProcessLocation(getWebAppRuntime(appName, request.getHeader(HttpHeaders.CONTENT_LANGUAGE)), action.getProcess());

			String loadLang = determineLanguage(request);
			ServiceResponse response = executeRequest(appName, componentId, requestObject, processPath, request);
			// Whether the response is treated as a list depends on what the process returned (an
			// OkList), not on the request.
			return toServiceResponseClient(response, appName, new ObjectModelOperator(propertyDefinitions, response instanceof ServiceSuccessResponse.OkList), loadLang).asResponse();
			
		} catch (RemoteException | InvalidLicenseException | XMLStreamException | JAXBException e) {
			LOGGER.error(e.getMessage(), e);
			return serverError().build();
		}
	}


	/**
	 * Handles the request for a document response.
	 * 
	 * @param appName The name of the application context that is requested from.
	 * @param componentId The ID of the component that matches a model, the data is requested from.
	 * @param documentId The ID of the document that is requested.
	 * @param data The JSON body that holds a set of data.
	 * @return A response to the client holding the binary output of the process.
	 */
	@POST @Path("/htmlDocument")
	@Consumes(APPLICATION_JSON)
	public Response document(
			@PathParam("appName") String appName, 
			@PathParam(COMPONENT_ID) String componentId,
			@QueryParam("documentId") String documentId,
			@Context HttpServletRequest request,
			DataObject data) {
		try {
			Component componentModel = getComponent(appName, componentId).orElseThrow(() -> new WebAppNotFoundException(appName));
			List<Property> propertyDefinitions = getPropertyDefinitions(appName, componentId);
			
			Request requestObject = new Request.Document();
			setRequestParameters(requestObject, componentModel, propertyDefinitions, data);
			
			WebAppPartsLookup lookup = new WebAppPartsLookup();
			// The document is searched for among all HtmlDocument elements of the component,
			// matched by id.
			HtmlDocument document = lookup.getAllUiElements(componentModel, HtmlDocument.class).stream()
					.filter(e -> e.getId().equals(documentId))
					.findFirst()
					.orElseThrow(() -> new ProcessInfoNotFoundException(documentId));
			
			BackendCallInformation processPath = getProcessLocation(getWebAppRuntime(appName, request.getHeader(HttpHeaders.CONTENT_LANGUAGE)), document.getProcess());
			byte[] response = executeBinaryRequest(appName, propertyDefinitions, requestObject, processPath, request);

			// The raw process bytes are streamed back unchanged, and no media type is set on the
			// response.
			InputStream processOutput = new ByteArrayInputStream(response);
			return Response.ok(processOutput).build();
		} catch (RemoteException | InvalidLicenseException | JAXBException e) {
			LOGGER.error(e.getMessage(), e);
			return serverError().build();
		}
		
	}
	
	
	/**
	 * Handles the request for a JSON body.
	 * 
	 * @param appName The name of the application context that is requested from.
	 * @param componentId  The ID of the component that matches a model, the data is requested from.
	 * @param data    The JSON body that holds a set of data.
	 * @return A response to the client to be turned into a JSON representation.
	 */
	@POST @Path("/externalWeb")
	@Consumes(APPLICATION_JSON)
	public Response externalWeb(
			@PathParam("appName") String appName, 
			@PathParam(COMPONENT_ID) String componentId,
			@Context HttpServletRequest request,
			DataObject data) {
		try {
			Optional<Component> componentInstance = getComponent(appName, componentId);
			// A missing component, or one with a blank process, falls through to a 404 after the
			// try block.
			if (componentInstance.isPresent() && StringUtils.isNotEmptyTrim(componentInstance.get().getProcess())) {
					
				Component componentModel = componentInstance.get();
				List<Property> propertyDefinitions = getPropertyDefinitions(appName, componentId);
				Request requestObject = new Request.Get();

				setRequestParameters(requestObject, componentModel, propertyDefinitions, data);
				ObjectModelOperator omo = new ObjectModelOperator(propertyDefinitions, false);

				BackendCallInformation processPath = getProcessLocation(getWebAppRuntime(appName, request.getHeader(HttpHeaders.CONTENT_LANGUAGE)), componentInstance.get().getProcess());

				ServiceResponse response = executeRequest(appName, componentId, requestObject, processPath, request);
				String loadLang = determineLanguage(request);
				return toServiceResponseClient(response, appName, omo, loadLang).asResponse();
			}							
		} catch (RemoteException | InvalidLicenseException | JAXBException | XMLStreamException e) {
			LOGGER.error(e.getMessage(), e);
			return serverError().build();
		}
		return Response.status(NOT_FOUND).build();
	}

	
	/**
	 * Builds filters from a prefix token stream in which the first popped token comes first. "and"
	 * and "or" open a group that takes every following token until "endand" or "endor", and either
	 * end token closes either kind of group. For example, the where values "or", "a<sep>eq<sep>1",
	 * "b<sep>eq<sep>2", "endor" give one Or group holding a = 1 and b = 2. An unclosed group runs
	 * to the end of the input. At the top level, an end token stops processing and any later
	 * tokens are ignored.
	 */
	private void createFilters(List<Filter> filters, Stack<String> filterInput, List<Property> properties) {
		if (filterInput != null) {
			while (!filterInput.isEmpty()) {
				String filter = filterInput.pop();
				if (filter.equals("endand") || filter.equals("endor")) {
					break;
				}
				
				switch (filter) {
				case "and":
					FilterGroup.And and = new FilterGroup.And();
					createFilters(and.getFilters(), filterInput, properties);
					filters.add(and);
					break;
				case "or":
					FilterGroup.Or or = new FilterGroup.Or();
					createFilters(or.getFilters(), filterInput, properties);
					filters.add(or);
					break;
				default:
					filters.add(getFilter(filter, properties));
					break;
				}
			}
		}
	}

		
	private Filter getFilter(String filterString, List<Property> properties) {
		// String.split drops trailing empty parts, so "name<sep>eq<sep>" yields two parts and a
		// null value. A string with no separator has one part, so reading the type throws
		// ArrayIndexOutOfBoundsException.
		String[] filterParts = filterString.split(WHERE_FILTER_SEPARATOR);
		String property = filterParts[0];
		String type = filterParts[1];
		String value = null;
		if (filterParts.length > 2) {
			value = filterParts[2];
		}
		return getFilterByType(properties, property, type, value);
	}

	private Filter getFilterByType(List<Property> properties, String property, String type, String value) {
		// A property that cannot be resolved, including through a dotted path, is treated as a
		// String when its value is typed.
		PropertyType propertyType = getProperty(properties, property).map(Property::getType).orElse(PropertyType.String);
		switch (type) {
		case "gt":
			Filter.Greater filterGT = new Filter.Greater();
			filterGT.setProperty(property);
			filterGT.setValue(new Filter.Value(propertyType, value));
			return filterGT;
		case "gte": 
			Filter.GreaterEq filterGTE = new Filter.GreaterEq();
			filterGTE.setProperty(property);
			filterGTE.setValue(new Filter.Value(propertyType, value));
			return filterGTE;
		case "lt": 
			Filter.Less filterLT = new Filter.Less();
			filterLT.setProperty(property);
			filterLT.setValue(new Filter.Value(propertyType, value));
			return filterLT;
		case "lte": 
			Filter.LessEq filterLTE = new Filter.LessEq();
			filterLTE.setProperty(property);
			filterLTE.setValue(new Filter.Value(propertyType, value));
			return filterLTE;
		case "contains": 
			Filter.Contains filterContains = new Filter.Contains();
			filterContains.setProperty(property);
			filterContains.setValue(new Filter.Value(propertyType, value));
			return filterContains;
		case "doesnotcontain": 
			Filter.DoesNotContain filterDoesNotContain = new Filter.DoesNotContain();
			filterDoesNotContain.setProperty(property);
			filterDoesNotContain.setValue(new Filter.Value(propertyType, value));
			return filterDoesNotContain;
		case "eq": 
			Filter.Equals filterEquals = new Filter.Equals();
			filterEquals.setProperty(property);
			filterEquals.setValue(new Filter.Value(propertyType, value));
			return filterEquals;
		case "neq": 
			Filter.NotEquals filterNEquals = new Filter.NotEquals();
			filterNEquals.setProperty(property);
			filterNEquals.setValue(new Filter.Value(propertyType, value));
			return filterNEquals;
		case "startswith": 
			Filter.StartsWith filterStartsWith = new Filter.StartsWith();
			filterStartsWith.setProperty(property);
			filterStartsWith.setValue(new Filter.Value(propertyType, value));
			return filterStartsWith;
		case "endswith": 
			Filter.EndsWith filterEndsWith = new Filter.EndsWith();
			filterEndsWith.setProperty(property);
			filterEndsWith.setValue(new Filter.Value(propertyType, value));
			return filterEndsWith;
		// The emptiness and null checks take no value, so any third part of the filter string is
		// ignored.
		case "isempty":
			Filter.IsEmpty filterIsEmpty = new Filter.IsEmpty();
			filterIsEmpty.setProperty(property);
			return filterIsEmpty;
		case "isnotempty":
			Filter.IsNotEmpty filterIsNotEmpty = new Filter.IsNotEmpty();
			filterIsNotEmpty.setProperty(property);
			return filterIsNotEmpty;
		case "isnull":
			Filter.IsNull filterIsNull = new Filter.IsNull();
			filterIsNull.setProperty(property);
			return filterIsNull;
		case "isnotnull":
			Filter.IsNotNull filterIsNotNull = new Filter.IsNotNull();
			filterIsNotNull.setProperty(property);
			return filterIsNotNull;
		// Any operator string not listed here returns null, and the caller adds that null to the
		// filter list.
		default:
			return null;
		}
	}

	private String getSQLFilterString(List<Filter> filter) {
		return filter.stream()
				.map(Filter::toSQLString)
				.collect(Collectors.joining(" and "));
	}

	/**
	 * A null sort string yields an empty list. Order is kept from left to right.
	 */
	private List<Sorting> getSorting(String sort, List<Property> properties) {
		List<Sorting> result=new ArrayList<>();
		if (sort!=null) {
			Matcher matcher = SORT_PATTERN.matcher(sort);
			while (matcher.find()) {
				Sorting sorting;
				switch (matcher.group(SORT_PATTERN_DIRECTION_PART)) {
				case "asc":
					sorting = new Sorting.Asc();
					break;
				case "desc":
					sorting = new Sorting.Desc();
					break;
				// The pattern only admits asc or desc, so this branch is reached only if the
				// pattern changes.
				default:
					throw new IllegalArgumentException();
				}
				sorting.setProperty(matcher.group(SORT_PATTERN_PROPERTY_PART));
				// Sortings on properties the component does not define are dropped without an
				// error, so an unknown sort key just means that key is not sorted.
				if (propertyExists(properties, sorting.getProperty())) {
					result.add(sorting);
				}
			}
		}
		return result;
	}

	/**
	 * A dotted path such as "a.b" is resolved recursively against the nested properties of the
	 * property named by its first segment. A name without a dot must equal a top-level property
	 * name exactly.
	 */
	private boolean propertyExists(List<Property> properties, String property) {
		String[] pathArray = property.split("[.]");
		if (pathArray.length > 1) {
			StringJoiner joiner = new StringJoiner(".", "", "");
			Arrays.asList(pathArray).subList(1, pathArray.length).stream().forEach(joiner::add);
			return properties.stream()
					.filter(e -> e.getName().equals(pathArray[0]))
					.map(e -> propertyExists(e.getNested(), joiner.toString()))
					.anyMatch(e -> e);
		}
		return properties.stream()
				.map(Property::getName)
				.anyMatch(name -> name.equals(property));
	}

	/**
	 * Same path resolution as propertyExists, returning the first matching property found while
	 * walking the lists in order.
	 */
	private Optional<Property> getProperty(List<Property> properties, String property) {
		String[] pathArray = property.split("[.]");
		if (pathArray.length > 1) {
			StringJoiner joiner = new StringJoiner(".", "", "");
			Arrays.asList(pathArray).subList(1, pathArray.length).stream().forEach(joiner::add);
			return properties.stream()
					.filter(e -> e.getName().equals(pathArray[0]))
					.map(e -> getProperty(e.getNested(), joiner.toString()))
					.filter(Optional::isPresent)
					.map(Optional::get)
					.findFirst();
		}
		return properties.stream()
				.filter(p -> p.getName().equals(property))
				.findFirst();
	}

	/**
	 * Shared path for the list and event endpoints. Backend and marshalling failures are logged
	 * and answered with 500.
	 */
	private Response listDataResponse(String appName, String componentId, HttpServletRequest request, SearchProvider searchProvider) {
		Optional<Component> componentInstance = getComponent(appName, componentId);
		if (componentInstance.isPresent() &&  StringUtils.isNotEmptyTrim(componentInstance.get().getProcess())) {
			Component componentModel = componentInstance.get();
			// True marks a list result for the object model operator. The detail and externalWeb
			// endpoints pass false for a single object.
			ObjectModelOperator omo = new ObjectModelOperator(getPropertyDefinitions(appName, componentId), true);
			AbstractSearch search = searchProvider.provide(omo, componentModel);
			try {
				// The runtime is selected by the Content-Language header, while the response
				// language comes from determineLanguage.
				BackendCallInformation processPath = getProcessLocation(getWebAppRuntime(appName, request.getHeader(HttpHeaders.CONTENT_LANGUAGE)), componentInstance.get().getProcess());
				String loadLang =  determineLanguage(request);
				ServiceResponse response = executeRequest(appName, componentId, search, processPath, request);
				return toServiceResponseClient(response, appName, omo, loadLang).asResponse();
				
			} catch (JAXBException | RemoteException | InvalidLicenseException | XMLStreamException e) {
				LOGGER.error(e.getMessage(), e);
				return serverError().build();
			}
		}
		// A missing component, or one whose process is blank, gives 404.
		return Response.status(NOT_FOUND).build();
	}

	private SearchProvider getListSearchProvider(int offset, int limit, String sort, List<String> filter, DataObject data) {
		// The search is built lazily, so it runs only after listDataResponse has found the
		// component and created the object model operator.
		return (omo, componentModel) -> {
			Search search = new Search();
			search.setOffset(offset);
			// An absent "limit" query parameter arrives as 0, so a missing, zero or negative limit
			// means 50 entries. A missing offset is 0.
			search.setLimit(limit <= 0 ? DEFAULT_PAGE_SIZE : limit);
			search.setSorting(getSorting(sort, componentModel.getProperties()));
			setFilter(filter, componentModel, search);

			search.setBody(omo.toServerModel(data));
			search.setComponent(componentModel.getName());
			return search;
		};
	}

	private void setFilter(List<String> filter, Component componentModel, Search search) {
		if (filter != null) {
			// The values are pushed in reverse so that popping returns them in the order they
			// appeared in the query string.
			Stack<String> filterInput = new Stack<String>();
			for (int i = filter.size() - 1; i >= 0; i--) {
				filterInput.push(filter.get(i)); 
			}
			List<Filter> filters = new ArrayList<>();
			createFilters(filters, filterInput, componentModel.getProperties());
			search.setWhere(new Where(filters));
		}
	}

	private SearchProvider getCalendarSearchProvider(String from, String to, DataObject data) {
		return (omo, componentModel) -> {
			TimeSearch search = new TimeSearch();
			search.setFrom(from);
			search.setTo(to);
			search.setBody(omo.toServerModel(data));
			search.setComponent(componentModel.getName());
			return search;
		};
	}

	/**
	 * Defers construction of the concrete search until the component model and operator are known,
	 * so list and calendar searches share one request path.
	 */
	@FunctionalInterface
	private interface SearchProvider {
		AbstractSearch provide(ObjectModelOperator omo, Component componentModel);
	}

	
}
