/*
 * Turns the WEBAPP_IDENTITY cookie into a JSON access token response and clears that cookie in the
 * same reply. The cookie value is Base64 text of JSON, which Gson parses into AccessTokenResponse,
 * reading ZonedDateTime fields through the nested adapter. Requests without the cookie get 204 No
 * Content.
 */
package de.lanritro.x4.server.webapp.rest;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import de.lanritro.x4.auth.api.AccessTokenResponse;
import de.lanritro.x4.core.api.JaxrsPlugin;

import io.swagger.v3.oas.annotations.Operation;

import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.Base64;

import javax.servlet.http.HttpServletRequest;
import javax.ws.rs.CookieParam;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.Cookie;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.NewCookie;
import javax.ws.rs.core.Response;

/**
 * A small service that can be used to retrieve the access token from the
 * authentication cookie.
 *
 */
@Path("/token/cookie")
@JaxrsPlugin
public class AuthenticationCookieService {

	/**
	 * Extracts the access token from the active session cookie.
	 * <p>
	 * The access token is returned as json response and the cookie is
	 * invalidated in the response.
	 */
	@Operation(hidden = true)
	@Produces(MediaType.APPLICATION_JSON)
	@GET
	public Response extractAccessTokenFromCookie(@CookieParam(value = "WEBAPP_IDENTITY") Cookie cookie,
											 @Context HttpServletRequest request) {
		if (cookie != null) {
			Gson gson = new GsonBuilder().registerTypeAdapter(ZonedDateTime.class, new ZonedDateTimeAdapter())
					.create();
			// Invalid Base64 throws IllegalArgumentException and malformed JSON throws a Gson
			// exception. Neither is caught here, so both leave the method.
			String cookieJsonValue = new String(Base64.getDecoder()
					.decode(cookie.getValue()),
					StandardCharsets.UTF_8);
			AccessTokenResponse token = gson.fromJson(cookieJsonValue, AccessTokenResponse.class);
			// Same name, path / and max age 0 make the browser delete the cookie; it is HttpOnly,
			// and Secure mirrors whether this request arrived over a secure channel.
			return Response.ok(token)
					.cookie(new NewCookie(cookie.getName(), null, "/", null, null, 0, request.isSecure(), true))
					.build();
		} else {
			return Response.noContent()
					.build();

		}
	}

	private static class ZonedDateTimeAdapter implements JsonDeserializer<ZonedDateTime> {

		@Override
		public ZonedDateTime deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
			// value is given in epoch seconds
			long asLong = json.getAsLong() * 1000;
			// Seconds times 1000 give millis, so 90 becomes 90000, and the instant is fixed to the
			// UTC zone.
			return Instant.ofEpochMilli(asLong)
					.atZone(ZoneOffset.UTC);
		}
	}

}
