/*
 * Stand-in for the host's token issuer (the sign-in server is not rebuilt): the host program is not part
 * of this module.
 */
package de.lanritro.x4.auth.api.filter;

import com.auth0.jwt.JWT;
import com.auth0.jwt.algorithms.Algorithm;

import de.lanritro.jaas_support.cache.UserFile;
import de.lanritro.x4.server.auth.SecretProvider;

import java.time.Duration;
import java.time.Instant;
import java.util.Arrays;
import java.util.List;

/**
 * Issues bearer tokens that {@link BearerAuthenticationFilter} accepts, for tests and development:
 * HMAC256 with {@link SecretProvider}'s secret, claims {@code preferred_username}, {@code roles},
 * {@code iat} and {@code exp}.
 * <p>
 * Command line: {@code BearerTokens <user> [role...]} prints {@code Bearer <JWT>} valid one hour; without
 * roles the user's roles in the {@link UserFile} are used.
 */
public final class BearerTokens {

    public static final Duration DEFAULT_LIFETIME = Duration.ofHours(1);

    private BearerTokens() {
    }

    /**
     * @return a token (without "Bearer ") valid for {@link #DEFAULT_LIFETIME}
     */
    public static String create(String userName, String... roles) {
        return create(userName, Arrays.asList(roles), DEFAULT_LIFETIME);
    }

    public static String create(String userName, List<String> roles, Duration lifetime) {
        Instant now = Instant.now();
        return JWT.create()
                .withClaim(BearerAuthenticationFilter.CLAIM_USER_NAME, userName)
                .withClaim(BearerAuthenticationFilter.CLAIM_ROLES, roles)
                .withIssuedAt(now)
                .withExpiresAt(now.plus(lifetime))
                .sign(Algorithm.HMAC256(SecretProvider.INSTANCE.getServerSecret()));
    }

    public static void main(String[] args) {
        if (args.length == 0) {
            System.err.println("usage: BearerTokens <user> [role...]");
            System.exit(2);
        }
        List<String> roles = args.length > 1
                ? Arrays.asList(args).subList(1, args.length)
                : UserFile.find(args[0]).map(UserFile.Entry::getRoles).orElseThrow(
                        () -> new IllegalArgumentException("No user " + args[0] + " in " + UserFile.path()));
        System.out.println("Bearer " + create(args[0], roles, DEFAULT_LIFETIME));
    }
}
