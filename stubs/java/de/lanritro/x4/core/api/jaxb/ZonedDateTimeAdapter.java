/*
 * Stand-in for the host's class of the same name: the host program is not part of this module.
 */
package de.lanritro.x4.core.api.jaxb;

import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;

import javax.xml.bind.annotation.adapters.XmlAdapter;

/**
 * XML text to ZonedDateTime: ISO-8601 with an offset ("Z" included), fractions and an optional
 * zone id in brackets; empty text is null. Written as ISO offset date-time.
 */
public class ZonedDateTimeAdapter extends XmlAdapter<String, ZonedDateTime> {

    @Override
    public ZonedDateTime unmarshal(String value) {
        if (value == null || value.trim().isEmpty()) {
            return null;
        }
        return ZonedDateTime.parse(value.trim(), DateTimeFormatter.ISO_ZONED_DATE_TIME);
    }

    @Override
    public String marshal(ZonedDateTime value) {
        return value == null ? null : value.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME);
    }
}
