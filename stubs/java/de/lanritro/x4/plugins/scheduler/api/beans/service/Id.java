/*
 * Stand-in for the host's id bean: the host program is not part of this module.
 */
package de.lanritro.x4.plugins.scheduler.api.beans.service;

import java.util.UUID;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.adapters.XmlAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * A UUID given to an adapter operation. Read from text, an empty or malformed UUID gives the value
 * null, not an error.
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class Id {

    @XmlJavaTypeAdapter(LenientUuidAdapter.class)
    private UUID value;

    public Id() {
    }

    public UUID getValue() {
        return value;
    }

    public void setValue(UUID value) {
        this.value = value;
    }

    /**
     * Text to UUID; null for empty or malformed text.
     */
    public static class LenientUuidAdapter extends XmlAdapter<String, UUID> {

        @Override
        public UUID unmarshal(String text) {
            try {
                return text == null || text.isBlank() ? null : UUID.fromString(text.trim());
            } catch (IllegalArgumentException e) {
                return null;
            }
        }

        @Override
        public String marshal(UUID value) {
            return value == null ? null : value.toString();
        }
    }
}
