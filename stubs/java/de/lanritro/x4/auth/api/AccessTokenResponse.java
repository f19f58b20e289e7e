/*
 * Stand-in for the host's auth API: the host program is not part of this module.
 */
package de.lanritro.x4.auth.api;

import java.time.Instant;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.adapters.XmlAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * The tokens of a sign-in, as JSON: {@code accessToken}, {@code expiresAt}, {@code refreshToken},
 * {@code refreshExpiresAt}. The two times are epoch seconds in JSON (read by gson with an epoch-second
 * deserializer; written through the JAXB adapter, which the JAX-RS JSON provider honours).
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class AccessTokenResponse {

    private String accessToken;
    @XmlJavaTypeAdapter(EpochSecondsAdapter.class)
    private ZonedDateTime expiresAt;
    private String refreshToken;
    @XmlJavaTypeAdapter(EpochSecondsAdapter.class)
    private ZonedDateTime refreshExpiresAt;

    public AccessTokenResponse() {
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public ZonedDateTime getExpiresAt() {
        return expiresAt;
    }

    public void setExpiresAt(ZonedDateTime expiresAt) {
        this.expiresAt = expiresAt;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public ZonedDateTime getRefreshExpiresAt() {
        return refreshExpiresAt;
    }

    public void setRefreshExpiresAt(ZonedDateTime refreshExpiresAt) {
        this.refreshExpiresAt = refreshExpiresAt;
    }

    /**
     * ZonedDateTime as epoch seconds (UTC).
     */
    public static class EpochSecondsAdapter extends XmlAdapter<Long, ZonedDateTime> {

        @Override
        public ZonedDateTime unmarshal(Long value) {
            return value == null ? null : Instant.ofEpochSecond(value).atZone(ZoneOffset.UTC);
        }

        @Override
        public Long marshal(ZonedDateTime value) {
            return value == null ? null : value.toEpochSecond();
        }
    }
}
