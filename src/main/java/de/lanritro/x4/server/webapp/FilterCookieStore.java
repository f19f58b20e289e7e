/*
 * Stores the Keycloak login result in a browser cookie instead of a server session. After a
 * successful code-flow login, saveAccountInfo packs the access token, the refresh token and their
 * expiry times into JSON, Base64-encodes it and sets the cookie. On a later request, isCached
 * reads the same cookie back and decides from the access token's expiry whether the login is done.
 * One instance serves one request and response pair, and logout deletes the cookie.
 */
package de.lanritro.x4.server.webapp;

import com.auth0.jwt.JWT;
import com.auth0.jwt.exceptions.JWTDecodeException;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import de.lanritro.x4.auth.api.AccessTokenResponse;

import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.Optional;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.keycloak.adapters.AdapterTokenStore;
import org.keycloak.adapters.OidcKeycloakAccount;
import org.keycloak.adapters.RefreshableKeycloakSecurityContext;
import org.keycloak.adapters.RequestAuthenticator;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Keeps the tokens of a finished code-flow login in the cookie {@value #COOKIE_NAME} (path "/",
 * HttpOnly, Secure on secure requests): Base64 of the JSON of an {@link AccessTokenResponse}, the
 * times in epoch seconds. The client takes them over once through the cookie service
 * (GET rest/token/cookie), which then expires the cookie.
 */
public class FilterCookieStore implements AdapterTokenStore {

	public static final String COOKIE_NAME = "WEBAPP_IDENTITY";

	private static final Logger LOGGER = LoggerFactory.getLogger(FilterCookieStore.class);
	/**
	 * Gson writes every ZonedDateTime of the token response through EpochSecondsAdapter, so the
	 * times appear as whole seconds and any fraction is lost.
	 */
	private static final Gson GSON = new GsonBuilder()
			.registerTypeAdapter(ZonedDateTime.class, new EpochSecondsAdapter())
			.create();

	private final HttpServletRequest request;
	private final HttpServletResponse response;

	public FilterCookieStore(HttpServletRequest request, HttpServletResponse response) {
		this.request = request;
		this.response = response;
	}

	@Override
	public void checkCurrentToken() {
		// the tokens are handed to the client; nothing is refreshed here
	}

	/**
	 * A login counts as done while the cookie holds an access token that has not expired.
	 */
	@Override
	public boolean isCached(RequestAuthenticator authenticator) {
		// No cookies, an unreadable value or an absent expiry all end as false. An expiry equal to
		// the current instant also counts as expired, because isAfter is strict.
		return readCookie()
				.map(AccessTokenResponse::getExpiresAt)
				.map(expiresAt -> expiresAt.toInstant().isAfter(Instant.now()))
				.orElse(false);
	}

	@Override
	public void saveAccountInfo(OidcKeycloakAccount account) {
		// The cast assumes the account carries a refreshable security context; any other kind
		// throws ClassCastException.
		RefreshableKeycloakSecurityContext securityContext = (RefreshableKeycloakSecurityContext) account.getKeycloakSecurityContext();
		AccessTokenResponse tokens = new AccessTokenResponse();
		tokens.setAccessToken(securityContext.getTokenString());
		// The token's exp claim is in epoch seconds and is turned into a UTC time here.
		tokens.setExpiresAt(Instant.ofEpochSecond(securityContext.getToken().getExp()).atZone(ZoneOffset.UTC));
		tokens.setRefreshToken(securityContext.getRefreshToken());
		tokens.setRefreshExpiresAt(expiry(securityContext.getRefreshToken()));
		String json = GSON.toJson(tokens);
		// JSON holds quotes and commas that a cookie value may not carry, while Base64 yields only
		// letters, digits, plus, slash and equals. A max age of -1 keeps the cookie only until the
		// browser closes.
		setCookie(Base64.getEncoder().encodeToString(json.getBytes(StandardCharsets.UTF_8)), -1);
	}

	@Override
	public void logout() {
		// Max age 0 with the same name and path tells the browser to delete the cookie.
		setCookie("", 0);
	}

	@Override
	public void refreshCallback(RefreshableKeycloakSecurityContext securityContext) {
		// tokens are not refreshed on the server
	}

	@Override
	public void saveRequest() {
		// after the login the browser comes back to the login route itself, nothing to keep
	}

	@Override
	public boolean restoreRequest() {
		// saveRequest keeps nothing, so there is never a request to restore.
		return false;
	}

	private Optional<AccessTokenResponse> readCookie() {
		return Optional.ofNullable(request.getCookies())
				.flatMap(cookies -> Arrays.stream(cookies).filter(cookie -> COOKIE_NAME.equals(cookie.getName())).findFirst())
				.flatMap(cookie -> {
					try {
						String json = new String(Base64.getDecoder().decode(cookie.getValue()), StandardCharsets.UTF_8);
						// Gson returns null for empty JSON, for example an empty cookie value, and
						// ofNullable turns that into empty.
						return Optional.ofNullable(GSON.fromJson(json, AccessTokenResponse.class));
					} catch (IllegalArgumentException | JsonParseException e) {
						LOGGER.debug("Unreadable cookie {}", COOKIE_NAME, e);
						return Optional.empty();
					}
				});
	}

	private void setCookie(String value, int maxAge) {
		Cookie cookie = new Cookie(COOKIE_NAME, value);
		cookie.setPath("/");
		cookie.setHttpOnly(true);
		// Secure follows the incoming request, so over plain HTTP the cookie is still set and sent
		// back.
		cookie.setSecure(request.isSecure());
		cookie.setMaxAge(maxAge);
		response.addCookie(cookie);
	}

	/**
	 * The refresh token of Keycloak is a JWT; its expiry is read without checking it.
	 */
	private static ZonedDateTime expiry(String token) {
		if (token == null) {
			return null;
		}
		try {
			Date expiresAt = JWT.decode(token).getExpiresAt();
			return expiresAt == null ? null : expiresAt.toInstant().atZone(ZoneOffset.UTC);
		} catch (JWTDecodeException e) {
			return null;
		}
	}

	/**
	 * The times of the cookie are epoch seconds, as the cookie service reads them.
	 */
	private static class EpochSecondsAdapter implements JsonSerializer<ZonedDateTime>, JsonDeserializer<ZonedDateTime> {

		@Override
		public JsonElement serialize(ZonedDateTime value, Type type, JsonSerializationContext context) {
			// Drops the zone and any fraction of a second; reading the value back gives the same
			// instant in UTC.
			return new JsonPrimitive(value.toEpochSecond());
		}

		@Override
		public ZonedDateTime deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
			return Instant.ofEpochSecond(json.getAsLong()).atZone(ZoneOffset.UTC);
		}
	}
}
