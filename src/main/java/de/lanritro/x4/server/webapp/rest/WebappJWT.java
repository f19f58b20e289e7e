/*
 * Builds HMAC-SHA256 signed JWTs keyed with the server secret from SecretProvider. Each token
 * carries the app name, the user as subject, an opaque token string, the lifespan and an expiry
 * time.
 */
package de.lanritro.x4.server.webapp.rest;

import com.auth0.jwt.JWT;
import com.auth0.jwt.algorithms.Algorithm;

import de.lanritro.Copyright;
import de.lanritro.x4.server.auth.SecretProvider;

import java.time.Instant;
import java.util.Date;

@Copyright("Copyright by Example Vendor. All rights reserved.")
public class WebappJWT {

	public static final String CLAIM_APP = "app";
	public static final String CLAIM_TOKEN = "token";
	public static final String CLAIM_LIFESPAN = "lifespan";
	public static final int HOURS_TO_SECONDS_MULTIPLIER = 3600;

	/**
	 * Expiry is now plus lifespanInHours times 3600 seconds, cast to long so fractions of a second
	 * are dropped: 1.5 hours gives 5400 seconds and 0.0001 hours gives 0. The raw double is also
	 * stored as the lifespan claim.
	 */
	public String getJWT(String appName, String userName, double lifespanInHours, String token) {
		Algorithm algorithm = Algorithm.HMAC256(SecretProvider.INSTANCE.getServerSecret());
		return JWT.create()
				.withClaim(CLAIM_APP, appName)
				.withSubject(userName)
				.withExpiresAt(Date.from(Instant.now().plusSeconds((long) (lifespanInHours * HOURS_TO_SECONDS_MULTIPLIER))))
				.withClaim(CLAIM_TOKEN, token)
				.withClaim(CLAIM_LIFESPAN, lifespanInHours)
				.sign(algorithm);
	}

}
