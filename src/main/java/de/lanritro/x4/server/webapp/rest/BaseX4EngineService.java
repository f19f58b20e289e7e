/*
 * Common base for REST resources that run a component request against a backend and convert the
 * result. executeRequest and executeBinaryRequest choose between an X4 process, run through the
 * inherited executeProcess, and the java Backend singleton. For processes, the Request bean is
 * marshalled to XML with JAXB, reshaped into the simple V2 format when the app's configuration
 * asks for it, and the reply is turned back into a ServiceResponse. Runtime, configuration, login
 * and component lookups go through the shared WebAppRuntimeProvider and throw
 * WebAppNotFoundException for unknown apps.
 */
package de.lanritro.x4.server.webapp.rest;

import com.auth0.jwt.JWT;
import com.auth0.jwt.exceptions.JWTDecodeException;
import com.auth0.jwt.interfaces.DecodedJWT;
import com.google.common.base.Strings;
import com.google.common.collect.Lists;

import de.lanritro.integration.util.X4XMLReaderFactory;
import de.lanritro.integration.util.x4documents.X4Document;
import de.lanritro.integration.util.x4documents.X4DocumentFactory;
import de.lanritro.x4.auth.api.AuthenticatedUser;
import de.lanritro.x4.auth.api.AuthenticatedUserLookup;
import de.lanritro.x4.core.api.JaxrsPlugin;
import de.lanritro.x4.core.refactoring.ModelRepository;
import de.lanritro.x4.server.shared.webapp.beans.Component;
import de.lanritro.x4.server.shared.webapp.beans.Login;
import de.lanritro.x4.server.shared.webapp.beans.Parameter;
import de.lanritro.x4.server.shared.webapp.beans.Property;
import de.lanritro.x4.server.shared.webapp.beans.configuration.Configuration;
import de.lanritro.x4.server.shared.webapp.beans.configuration.status.DataFormatVersion;
import de.lanritro.x4.server.webapp.beans.ServiceResponseClient;
import de.lanritro.x4.server.webapp.beans.ServiceResponseModelClient;
import de.lanritro.x4.server.webapp.exception.EmptyProcessResultException;
import de.lanritro.x4.server.webapp.exception.WebAppConfigurationException;
import de.lanritro.x4.server.webapp.exception.WebAppDataTransformationException;
import de.lanritro.x4.server.webapp.exception.WebAppNotFoundException;
import de.lanritro.x4.server.webapp.java.Backend;
import de.lanritro.x4.server.webapp.mapper.MappingOperator;
import de.lanritro.x4.server.webapp.mapper.ModelMapper;
import de.lanritro.x4.server.webapp.mapper.operators.ComponentPathOperator;
import de.lanritro.x4.server.webapp.mapper.operators.ObjectModelOperator;
import de.lanritro.x4.server.webapp.mapper.operators.TranslationOperator;
import de.lanritro.x4.server.webapp.rest.BackendCallInformation.CallType;
import de.lanritro.x4.server.webapp.rest.beans.BinaryResponse;
import de.lanritro.x4.server.webapp.rest.beans.DataObject;
import de.lanritro.x4.server.webapp.rest.beans.Request;
import de.lanritro.x4.server.webapp.rest.beans.ServiceResponse;
import de.lanritro.x4.server.webapp.rest.beans.ServiceResponseModel;
import de.lanritro.x4.server.webapp.rest.datamodel.DataTransportFormatter;
import de.lanritro.x4.server.webapp.runtime.RuntimeProviderFactory;
import de.lanritro.x4.server.webapp.runtime.WebAppRuntime;
import de.lanritro.x4.server.webapp.runtime.WebAppRuntimeProvider;
import de.lanritro.x4.server.webapp.runtime.model.RuntimeComponentContainer;
import de.lanritro.x4.server.webapp.runtime.model.WebAppRuntimeModel;
import de.lanritro.x4.server.webapp.runtime.registrykeys.ComponentKey;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.rmi.RemoteException;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.http.HttpServletRequest;
import javax.ws.rs.core.CacheControl;
import javax.ws.rs.core.HttpHeaders;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;
import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;

@JaxrsPlugin
public abstract class BaseX4EngineService extends X4EngineExecution {

	/**
	 * Shared with subclasses for responses that must not be cached: no-cache plus max-age 0.
	 */
	protected static final CacheControl disableCache = new CacheControl();
	static {
		disableCache.setNoCache(true);
		disableCache.setMaxAge(0);
	}

	/**
	 * Built once per class load because JAXB contexts are costly and thread-safe. Marshallers and
	 * unmarshallers are not thread-safe, so they are created per call below. A JAXBException here
	 * becomes a RuntimeException, which fails class initialization.
	 */
	private static final JAXBContext jaxbRequestContext;
	private static final JAXBContext jaxbResponseContext;
	static {
		try {
			jaxbRequestContext = JAXBContext.newInstance(Request.class);
			jaxbResponseContext = JAXBContext.newInstance(ServiceResponse.class);
		} catch (JAXBException e) {
			throw new RuntimeException(e);
		}
	}

	protected final Backend javaBackend = Backend.INSTANCE;
	protected final WebAppRuntimeProvider runtime = RuntimeProviderFactory.INSTANCE.webAppRuntimeProvider();

	protected final AuthenticatedUserLookup authenticatedUserLookup = new AuthenticatedUserLookup();

	private static final String TIMEZONE_OFFSET = "X-Timezone-Offset";

	/**
	 * Puts the raw bearer token string into AUTH_CUSTOM_TOKEN. The value is null when no decodable
	 * bearer header exists.
	 */
	protected Map<String, Object> createEngineContext(String appName, HttpServletRequest request) {
		return engineContext(request, getToken(request));
	}

	/**
	 * The engine context of the older login: AUTH_CUSTOM_TOKEN is the custom token that AuthorizationFilter
	 * stored in the request.
	 */
	protected Map<String, Object> createEngineContext(HttpServletRequest request) {
		return engineContext(request, getCustomToken(request));
	}

	/**
	 * Placeholder values may be null when subject, token or time zone data is absent. Only the
	 * language gets a default, from getLanguage. Roles come from the authenticated user lookup and
	 * become an empty list without a user, so WEBAPP_ACCESS_RIGHTS is never null.
	 */
	private Map<String, Object> engineContext(HttpServletRequest request, String customToken) {
		final Map<String, Object> parameters = new HashMap<>();

		final Map<String, String> placeholder = new HashMap<>();
			placeholder.put("AUTH_SUBJECT", getSubject(request));
			placeholder.put("AUTH_CUSTOM_TOKEN", customToken);
			placeholder.put("REQUEST_WEBAPP_TRANSLATION", getLanguage(request));
			placeholder.put("REQUEST_WEBAPP_TIMEZONE", getTimeZoneOffset(request));
		parameters.put("__PROCESS_PLACEHOLDER", placeholder);
		parameters.put("WEBAPP_ACCESS_RIGHTS", authenticatedUserLookup
				.getAutheticatedUser()
				.map(AuthenticatedUser::getAssociatedRoles)
				.orElse(Collections.emptyList())
		);

		return parameters;
	}

	/**
	 * Uses the configuration with localization off. An app without a configuration is judged by
	 * the login of the default configuration from getConfiguration.
	 */
	protected boolean isPublicAccess(String appName) {
		return getConfiguration(appName, "x4 Localization Off").getLogin().isPublicAccess();
	}

	/**
	 * The user of the bearer token, else the subject that the older login's AuthorizationFilter stored in the request.
	 */
	protected String getSubject(HttpServletRequest request) {
		// A decodable bearer token wins. If the token has no preferred_username string,
		// Optional.map yields empty and the subject attribute is used, as it is when there is no
		// token at all.
		return extractToken(request).map(jwt->jwt.getClaim("preferred_username").asString())
				.orElse((String) request.getAttribute(PROPERTY_SUBJECT));
	}

	protected String getCustomToken(HttpServletRequest request) {
		return (String) request.getAttribute(PROPERTY_CUSTOM_TOKEN);
	}

	protected String getToken(HttpServletRequest request) {
		return extractToken(request).map(DecodedJWT::getToken).orElse(null);
	}

	/**
	 * Case-insensitive and tolerant of leading spaces: "  Bearer abc.def.ghi" yields group 1
	 * "abc.def.ghi".
	 */
	private static final Pattern AUTH_HEADER_BEARER_PATTERN = Pattern.compile("^\\s*bearer\\s+(.*)$", Pattern.CASE_INSENSITIVE);
	protected Optional<DecodedJWT> extractToken(HttpServletRequest request) {
		String bearerToken = request.getHeader(HttpHeaders.AUTHORIZATION);
		if (bearerToken != null) {
			final Matcher matcher = AUTH_HEADER_BEARER_PATTERN.matcher(bearerToken);
			// A header with another scheme, or a token JWT.decode rejects, ends in an empty
			// Optional rather than an exception.
			if (matcher.find()) {
				try {
					return Optional.of(JWT.decode(matcher.group(1)));
				} catch (JWTDecodeException e) {
					// invalid token
				}
			}
		}
		return Optional.empty();
	}

	protected String getLanguage(HttpServletRequest request) {
		String language = (String)request.getAttribute("X4_LANGUAGE");
		// Reads what determineLanguage stored. Before that call, or when the header was absent,
		// the localization-off language is returned.
		return language != null?language:"x4 Localization Off";
	}

	protected ServiceResponseClient toServiceResponseClient(ServiceResponse serviceResponse, String appName, ObjectModelOperator mappingOperator, String translateLanguage) {

		// Null and empty both fall back to localization off, so the runtime lookup below never
		// gets an empty language.
		if (translateLanguage == null || Objects.equals(translateLanguage, "")) {
			translateLanguage = "x4 Localization Off";
		}

		WebAppRuntime appContext = getWebAppRuntime(appName, translateLanguage);

		// Component paths and translations are always mapped; the caller's operator is added only
		// when given. Lists.newArrayList returns a mutable list, which that add needs.
		List<MappingOperator<?, ?, ?>> mappingOperators = Lists.newArrayList(
				new ComponentPathOperator(), new TranslationOperator(appContext.getTranslation().getModel())
		);

		if (mappingOperator != null) {
			mappingOperators.add(mappingOperator);
		}

		ModelMapper modelMapper = new ModelMapper(mappingOperators, appContext);

		ServiceResponseModelClient responseModel = new ServiceResponseModelClient();
		// The server-side response is wrapped and migrated into a fresh client model, and that
		// model's ServiceResponseClient is returned.
		modelMapper.migrateObject(new ServiceResponseModel(serviceResponse), responseModel);
		return responseModel.getServiceResponse();
	}


	protected String determineLanguage(HttpServletRequest request) {
		String language = request.getHeader(HttpHeaders.CONTENT_LANGUAGE);
		// Stores the header value, possibly null, as X4_LANGUAGE so getLanguage and
		// executeBinaryRequest see the same language later in this request.
		request.setAttribute("X4_LANGUAGE", language);
		return language;
	}

	/**
	 * Executes the request either as an X4 process or through the java backend.
	 */
	protected ServiceResponse executeRequest(String appName, String componentName, Request request, BackendCallInformation processPath, HttpServletRequest httpRequest) throws RemoteException, XMLStreamException, JAXBException {
		if (processPath.getType() == CallType.x4process) {

			// Process calls always re-read Content-Language. DataFormatVersion V2 selects the
			// simple format; any other version passes the marshalled XML to the process as it is.
			String language = determineLanguage(httpRequest);
			boolean simpleDataTransport = isSimpleDataTransport(appName, language);

			WebAppRuntime webAppContext = getWebAppRuntime(appName, language);

			/*
			 * The component's property scope is used for converting the request to the X4 input format and the X4 output back
			 */
			Optional<RuntimeComponentContainer> component = webAppContext.getComponent(webAppContext.getWebApp().getWebAppKey().getComponentKey(componentName));

			// Checked before any marshalling, so a missing component fails without running the
			// process.
			if (!component.isPresent()) {
				throw new WebAppConfigurationException("component not found");
			}

			// Marshal the request bean as bytearray
			ByteArrayOutputStream requestAsOutputStream = new ByteArrayOutputStream();
			// A new marshaller per call, since JAXB marshallers must not be shared between
			// threads.
			Marshaller requestMarshaller = jaxbRequestContext.createMarshaller();
			requestMarshaller.marshal(request, requestAsOutputStream);

			X4Document processInput = null;
			// Create the matching input
			DataTransportFormatter processApiFormatter = new DataTransportFormatter();

			if (simpleDataTransport) {
				processInput = processApiFormatter.toSimpleDataFormat(component.get().getPropertyScope(), new ByteArrayInputStream(requestAsOutputStream.toByteArray()));
			} else {
				processInput = X4DocumentFactory.createX4Document(requestAsOutputStream.toByteArray(), null, null);
			}


			// Execute the process
			X4Document resultAsX4Document = executeProcess(processPath.getLocation(), processInput, createEngineContext(appName, httpRequest)).getResultAsX4Document();
			// Convert response to the required response datatype

			if (resultAsX4Document.getAsByteArray().length == 0) {
				// A zero-byte process result is an error naming the process location, instead of
				// something to unmarshal.
				throw new EmptyProcessResultException(processPath.getLocation());
			}

			// The reply goes through the same format choice as the input. Only closing this stream
			// can throw IOException here, which becomes WebAppDataTransformationException. XML and
			// JAXB errors propagate as declared.
			try (InputStream processResultAsInputStream = generateInputStream(simpleDataTransport, component.get().getPropertyScope(), resultAsX4Document, processApiFormatter)) {
				XMLInputFactory inputFactory = X4XMLReaderFactory.createXMLInputFactory();
				// Lifts the Woodstox attribute size limit so process results with very long
				// attribute values can still be parsed.
				inputFactory.setProperty("com.ctc.wstx.maxAttributeSize", Integer.MAX_VALUE);
				XMLEventReader reader = inputFactory.createXMLEventReader(processResultAsInputStream);

				Unmarshaller responseUnmarshaller = jaxbResponseContext.createUnmarshaller();
				return (ServiceResponse) responseUnmarshaller.unmarshal(reader);

			} catch (IOException e) {
				throw new WebAppDataTransformationException("Data transformation failed", e);
			}
		} else {
			// The java path skips language and format handling; the backend result is cast, so any
			// other return type fails with ClassCastException.
			return (ServiceResponse) javaBackend.callBackend(appName, processPath.getLocation(), request);
		}
	}

	/**
	 * The caller supplies the property list, and a language already stored on the request is
	 * reused. The process output comes back as raw bytes, with no empty-result check and no
	 * conversion.
	 */
	protected byte[] executeBinaryRequest(String appName, List<Property> property, Request request, BackendCallInformation processPath, HttpServletRequest httpRequest) throws RemoteException, JAXBException {

		if (processPath.getType() == CallType.x4process) {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			Marshaller requestMarshaller = jaxbRequestContext.createMarshaller();
			requestMarshaller.marshal(request, baos);

			// Create the matching input
			DataTransportFormatter processApiFormatter = new DataTransportFormatter();
			String language = (String)httpRequest.getAttribute("X4_LANGUAGE");
			if (Strings.isNullOrEmpty(language)) {
				language = determineLanguage(httpRequest);
			}
			boolean simpleDataTransport = isSimpleDataTransport(appName, language);

			X4Document processInput = null;
			if (simpleDataTransport) {
				processInput = processApiFormatter.toSimpleDataFormat(property, new ByteArrayInputStream(baos.toByteArray()));
			} else {
				processInput = X4DocumentFactory.createX4Document(baos.toByteArray(), null, null);
			}

			X4Document result = executeProcess(processPath.getLocation(), processInput, createEngineContext(appName, httpRequest)).getResultAsX4Document();
			return result.getAsByteArray();
		} else {
			// Here the java backend must return a BinaryResponse, whose bytes are passed on
			// unchanged.
			return ((BinaryResponse) javaBackend.callBackend(appName, processPath.getLocation(), request)).getBytes();
		}

	}

	protected List<Property> getPropertyDefinitions(String appName, String componentId) {
		// An unknown component gives an empty list, while an unknown app still throws from
		// getWebAppRuntime.
		return getRuntimeComponent(appName, componentId).map(RuntimeComponentContainer::getPropertyScope).orElse(Collections.emptyList());
	}

	protected WebAppRuntime getWebAppRuntime(String appName, String language) {
		return runtime.getWebAppRuntime(appName, language)
				.orElseThrow(() -> new WebAppNotFoundException(appName));
	}

	protected Configuration getConfiguration(String appName, String language) {
		Optional<Configuration> optConfig = runtime.getWebAppRuntime(appName, language)
				.orElseThrow(() -> new WebAppNotFoundException(appName))
				.getConfiguration().map(WebAppRuntimeModel::getModel);
		if (optConfig.isPresent()) {
			return optConfig.get();
		}
		return ModelRepository.withDefaults(new Configuration()); // if there is no configuration, return a default configuration
	}

	protected Optional<Login> getLogin(String appName, String language) {
		// Unlike getConfiguration there is no default: an app without a login section yields an
		// empty Optional.
		return runtime.getWebAppRuntime(appName, language)
				.orElseThrow(() -> new WebAppNotFoundException(appName))
				.getLogin().map(WebAppRuntimeModel::getModel);
	}

	protected Optional<Component> getComponent(String appName, String componentId) {
		return getRuntimeComponent(appName, componentId).map(WebAppRuntimeModel::getModel);
	}

	protected Optional<RuntimeComponentContainer> getRuntimeComponent(String appName, String componentId) {
		// Components are looked up with the fixed language value "UNKNOWN", whatever language the
		// request carries.
		WebAppRuntime webAppRuntime = getWebAppRuntime(appName, "UNKNOWN");
		final ComponentKey componentKey = webAppRuntime.getWebApp().getWebAppKey().getComponentKey(componentId);
		return webAppRuntime.getComponent(componentKey);
	}

	/**
	 * Runs the four-argument variant first, then replaces the request's parameter list with the
	 * given one.
	 */
	protected void setRequestParameters(Request request, Component componentModel, List<Property> propertyDefinitions, DataObject data, List<Parameter> parameters) {
		setRequestParameters(request, componentModel, propertyDefinitions, data);
		request.setParameters(parameters);
	}

	protected void setRequestParameters(Request request, Component componentModel, List<Property> propertyDefinitions, DataObject data) {
		// Appends to the existing body rather than replacing it, so two calls on one Request add
		// the converted data twice.
		request.getBody().addAll(new ObjectModelOperator(propertyDefinitions, false, componentModel).toServerModel(data));
		request.setComponent(componentModel.getName());
	}

	private InputStream generateInputStream(boolean simpleAPI, List<Property> properties, X4Document resultAsX4Document, DataTransportFormatter processApiFormatter) {
		// Mirrors the input choice in executeRequest. The simple format needs the property scope
		// to rebuild the XML that is unmarshalled afterwards; otherwise the process output is read
		// as it is.
		if (simpleAPI) {
			return processApiFormatter.toInternalDataFormat(properties, resultAsX4Document);
		} else {
			return resultAsX4Document.getAsInputStream();
		}
	}

	private boolean isSimpleDataTransport(String appName, String language) {
		// Only DataFormatVersion V2 selects the simple format. An app without a configuration is
		// judged by getConfiguration's defaults.
		return getConfiguration(appName, language).getStatus().getDataFormatVersion() == DataFormatVersion.V2;
	}

	private String getTimeZoneOffset(HttpServletRequest request) {
		// Raw header text, null when the client sends none. It is passed unparsed as
		// REQUEST_WEBAPP_TIMEZONE.
		return request.getHeader(TIMEZONE_OFFSET);
	}
}
