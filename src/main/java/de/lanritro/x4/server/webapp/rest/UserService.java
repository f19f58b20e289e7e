/*
 * REST endpoints under /user/{appName} for logging in, changing a password and requesting a
 * forgotten password. Login reads the already authenticated subject from SubjectHolder, chooses
 * principals by class name depending on whether the app defines its own security domain, and
 * returns a WebappJWT whose "token" claim carries the encrypted login token. The two password
 * endpoints marshal the request bean to XML with JAXB, run an engine process chosen either by
 * default or by the app's security domain, and unmarshal the XML result into a service response.
 * Login and changePassword rely on AuthorizationFilter having run first.
 */
package de.lanritro.x4.server.webapp.rest;

import com.google.common.base.Objects;

import de.lanritro.Copyright;
import de.lanritro.integration.server.api.Result;
import de.lanritro.integration.server.license.model.InvalidLicenseException;
import de.lanritro.integration.starter.SubjectHolder;
import de.lanritro.integration.util.X4XMLReaderFactory;
import de.lanritro.integration.util.x4documents.X4DocumentFactory;
import de.lanritro.x4.server.shared.webapp.beans.Login;
import de.lanritro.x4.server.shared.webapp.beans.SecurityDomain;
import de.lanritro.x4.server.shared.webapp.beans.WebApp;
import de.lanritro.x4.server.webapp.SimpleCipher;
import de.lanritro.x4.server.webapp.exception.NotImplementedException;
import de.lanritro.x4.server.webapp.exception.WebAppNotFoundException;
import de.lanritro.x4.server.webapp.rest.beans.ChangePassword;
import de.lanritro.x4.server.webapp.rest.beans.ForgotPassword;
import de.lanritro.x4.server.webapp.rest.beans.LoginResponse;
import de.lanritro.x4.server.webapp.rest.beans.ServiceErrorResponse;
import de.lanritro.x4.server.webapp.rest.beans.ServiceResponse;
import de.lanritro.x4.server.webapp.rest.beans.ServiceSuccessResponse;
import de.lanritro.x4.server.webapp.runtime.RuntimeProviderFactory;
import de.lanritro.x4.server.webapp.runtime.WebAppRuntime;
import de.lanritro.x4.server.webapp.runtime.WebAppRuntimeProvider;

import io.swagger.v3.oas.annotations.Hidden;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.rmi.RemoteException;
import java.security.Principal;
import java.util.Map;
import java.util.Optional;

import javax.servlet.http.HttpServletRequest;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.HttpHeaders;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLStreamException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Hidden
@Path("/user/{appName}")
@Copyright("Copyright by Example Vendor. All rights reserved.")
public class UserService extends BaseX4EngineService {
    /**
     * Token lifespan in hours for rememberMe logins: 31 * 24 = 744.
     */
    private static final int ONE_MONTH = 31 * 24;
    private static final Logger LOGGER = LoggerFactory.getLogger(UserService.class);
    private static final String DEFAULT_CHANGE_PASSWORD_PROCESS = "999/WebApp/Process/changePassword.wrf";
    private static final String DEFAULT_FORGOT_PASSWORD_PROCESS = "999/WebApp/Process/forgotPassword.wrf";
    /**
     * Login name returned for public-access apps, which get no token.
     */
    private static final String ANONYM = "Anonym";
    private static final String X4DB_URL_START_PATTERN = "x4db:/";
    /**
     * Encrypts the login token before it goes into the JWT; AuthorizationFilter decrypts it with
     * the same cipher when verifying.
     */
    private SimpleCipher cipher = new SimpleCipher();
    private final WebAppRuntimeProvider runtime = RuntimeProviderFactory.INSTANCE.webAppRuntimeProvider();
    private final JAXBContext jaxb;

    public UserService() {
        try {
            // Built once per instance for every bean type marshalled or unmarshalled here; a
            // failure makes construction fail with an unchecked exception.
            jaxb = JAXBContext.newInstance(ChangePassword.class, ForgotPassword.class, ServiceSuccessResponse.class, ServiceErrorResponse.class);
        } catch (JAXBException e) {
            throw new RuntimeException(e);
        }
    }

    @GET
    @AuthorizationFilter.AuthorizationRequired
    @Produces(MediaType.APPLICATION_JSON)
    public Response login(@PathParam("appName") String appName,
                          @QueryParam(AuthorizationFilter.PARAMETER_REMEMBER_ME) boolean rememberMe,
                          @Context HttpServletRequest request) {
        // Public apps get an anonymous response with an empty display name and no token.
        boolean publicAccess = getWebApp(appName, request).getLogin().getPublicAccess();
        String login = ANONYM;
        String displayName = "";
        LoginResponse loginResponse = new LoginResponse(login, displayName, null);
        if (!publicAccess) {
            // The lifespan is written into the token and later read by
            // AuthorizationFilter.refreshJWT: 744 hours with rememberMe, otherwise 1 hour.
            int lifespanInHours = rememberMe ? ONE_MONTH : 1;
            // An app counts as custom login when it configures a security domain, which switches
            // every principal lookup below to the custom login module's principal classes.
            boolean isCustomLogin = isCustomLogin(appName, request);
            displayName = getDisplayNameFromPrincipal(isCustomLogin);
            WebappJWT webappJWT = new WebappJWT();
            login = getIdentityFromPrincipal(isCustomLogin);
            loginResponse = new LoginResponse(login, displayName, webappJWT.getJWT(appName, login, lifespanInHours, getTokenFromPrincipal(isCustomLogin)));
        }
        return Response.ok(loginResponse).cacheControl(disableCache).build();
    }

    @POST
    @AuthorizationFilter.AuthorizationRequired
    @Path("changePassword")
    public Response changePassword(@PathParam("appName") String appName,
                                   @Context HttpServletRequest request,
                                   ChangePassword changePassword) {
        // Identity and token come from the current request, overriding any values the client put
        // into the body.
        changePassword.setIdentity(getSubject(request));
        changePassword.setToken(getCustomToken(request));
        String changePasswordProcess = DEFAULT_CHANGE_PASSWORD_PROCESS;
        if (isCustomLogin(appName, request)) {
            // With a custom security domain that names no change-password process, the request
            // fails with NotImplementedException rather than falling back to the default process.
            changePasswordProcess = getCustomLogin(appName, request)
                    .map(SecurityDomain::getChangePasswordProcess)
                    .orElseThrow(NotImplementedException::new);
            // Removes the "x4db:/" prefix wherever it appears, so the engine receives a plain
            // process path like the default ones.
            changePasswordProcess = changePasswordProcess.replace(X4DB_URL_START_PATTERN, "");
        }
        return marshalAndExecuteProcess(changePassword, changePasswordProcess, appName, request);
    }

    /**
     * Carries no AuthorizationRequired binding, so AuthorizationFilter does not run for this
     * endpoint and no login is needed.
     */
    @POST
    @Path("forgotPassword")
    public Response forgotPassword(@PathParam("appName") String appName,
                                   @Context HttpServletRequest request,
                                   ForgotPassword forgotPassword) {
        String forgotPasswordProcess = DEFAULT_FORGOT_PASSWORD_PROCESS;
        if (isCustomLogin(appName, request)) {
            forgotPasswordProcess = getCustomLogin(appName, request)
                    .map(SecurityDomain::getForgotPasswordProcess)
                    .orElseThrow(NotImplementedException::new);
            forgotPasswordProcess = forgotPasswordProcess.replace(X4DB_URL_START_PATTERN, "");
        }
        return marshalAndExecuteProcess(forgotPassword, forgotPasswordProcess, appName, request);
    }

    private <T> Response marshalAndExecuteProcess(T object, String processUrl, String appName, HttpServletRequest request) {
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // The bean is marshalled into memory so it can be passed to the engine as an input
            // stream.
            jaxb.createMarshaller().marshal(object, baos);
            try (InputStream inputStream = new ByteArrayInputStream(baos.toByteArray())) {
                ServiceResponse serviceResponse = executeProcess(processUrl, inputStream, createEngineContext(request));
                // The client's Content-Language header is passed along when the response is
                // translated for the client.
                return toServiceResponseClient(serviceResponse, appName, null, request.getHeader(HttpHeaders.CONTENT_LANGUAGE)).asResponse();
            }
        } catch (XMLStreamException | JAXBException | InvalidLicenseException | IOException e) {
            LOGGER.error(e.getMessage(), e);
            return Response.serverError().build();
        }
    }

    private ServiceResponse executeProcess(String processUrl, InputStream inputStream, Map<String, Object> engineContext)
            throws RemoteException, XMLStreamException, JAXBException {
        Result result = executeProcess(processUrl,
                X4DocumentFactory.createX4Document(inputStream, StandardCharsets.UTF_8.name(), MediaType.APPLICATION_XML), engineContext);
        XMLEventReader reader = X4XMLReaderFactory.createXMLInputFactory()
                .createXMLEventReader(result.getResultAsX4Document().getAsInputStream());
        // The result is cast to ServiceResponse, so the process must return XML for one of the
        // response classes registered in the JAXB context.
        return (ServiceResponse) jaxb.createUnmarshaller().unmarshal(reader);
    }

    private WebApp getWebApp(String appName, HttpServletRequest request) {
        // Throws WebAppNotFoundException for an unknown app, so callers never receive null.
        WebAppRuntime webAppContext = runtime.getWebAppRuntime(appName, request.getHeader(HttpHeaders.CONTENT_LANGUAGE)).orElseThrow(() -> new WebAppNotFoundException(appName));
        return webAppContext.getWebApp().getModel();
    }

    private Optional<SecurityDomain> getCustomLogin(String appName, HttpServletRequest request) {
        // Empty when the app has no login configuration or no security domain.
        return Optional.of(getWebApp(appName, request)).map(WebApp::getLogin).map(Login::getSecurityDomain);
    }

    private boolean isCustomLogin(String appName, HttpServletRequest request) {
        return getCustomLogin(appName, request).isPresent();
    }

    private String getDisplayNameFromPrincipal(boolean isCustomLogin) {
        if (isCustomLogin) {
            return getPrincipalValue("de.lanritro.x4.server.customloginmodule.principal.DisplayNamePrincipal");
        } else {
            return getPrincipalValue("de.lanritro.jaas.principal.DisplayNamePrincipal");
        }
    }

    private String getIdentityFromPrincipal(boolean isCustomLogin) {
        if (isCustomLogin) {
            return getPrincipalValue("de.lanritro.x4.server.customloginmodule.principal.IdentityPrincipal");
        } else {
            return getPrincipalValue("de.lanritro.jaas.principal.LoginPrincipal");
        }
    }

    private String getTokenFromPrincipal(boolean isCustomLogin) {
        String token;
        if (isCustomLogin) {
            token = getPrincipalValue("de.lanritro.x4.server.customloginmodule.principal.TokenPrincipal");
        } else {
            token = getPrincipalValue("de.lanritro.jaas_support.X4TokenPrincipal");
        }
        // The token is encrypted even when no matching principal exists and the empty default is
        // used.
        return cipher.cipher(token, SimpleCipher.Mode.ENCRYPT);
    }

    private String getPrincipalValue(String classname) {
        // Principals are matched by exact class name, not by type, so subclasses of these classes
        // are not picked up; no match yields an empty string.
        return SubjectHolder.getSubject().getPrincipals().stream()
                .filter(p -> Objects.equal(p.getClass().getName(), classname))
                .findFirst()
                .map(Principal::getName)
                .orElse("");
    }
}
