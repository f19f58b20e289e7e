/*
 * Stand-in for the host's secret service: the host program is not part of this module.
 */
package de.lanritro.x4.server.auth;

/**
 * Gives the server secret, the HMAC256 key of every JWT the server signs or accepts: the module's own
 * app tokens (WebappJWT) and the bearer tokens of the host's authentication filter.
 * <p>
 * Setting: system property {@code x4.serverSecret}. When it is not set or blank, the fixed development
 * secret {@link #DEVELOPMENT_SECRET} is used; set your own for anything but development and tests.
 */
public class SecretProvider {

    public static final SecretProvider INSTANCE = new SecretProvider();

    public static final String PROPERTY = "x4.serverSecret";
    public static final String DEVELOPMENT_SECRET = "x4-webapp-stand-in-development-secret-0001";

    private SecretProvider() {
    }

    /**
     * @return the secret; the same one on every call while the setting is unchanged, never empty
     */
    public String getServerSecret() {
        String secret = System.getProperty(PROPERTY);
        return secret == null || secret.isBlank() ? DEVELOPMENT_SECRET : secret;
    }
}
