/*
 * Gson adapter that writes a ZonedDateTime as a UTC timestamp with whole seconds and a fixed
 * ".000Z" suffix, and reads any ISO zoned date-time string back.
 */
package de.lanritro.x4.server.webapp.rest.gson;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;

public class ZonedDateTimeAdapter
        implements JsonSerializer<ZonedDateTime>,
        JsonDeserializer<ZonedDateTime> {

    @Override
    public ZonedDateTime deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) {
        String asString = jsonElement.getAsString();
        // A value written by serialize, e.g. "…T08:15:30.000Z", parses back in zone Z, not in the
        // zone it was written from.
        return ZonedDateTime.parse(asString, DateTimeFormatter.ISO_ZONED_DATE_TIME);
    }

    /**
     * {@link ChronoUnit#SECONDS} is used, because we don't send milliseconds to the client.
     */
    @Override
    public JsonElement serialize(ZonedDateTime zonedDateTime, Type type, JsonSerializationContext jsonSerializationContext) {
        // Example: 10:15:30.789 at +02:00 becomes 10:15:30, then 08:15:30 UTC, printed as
        // "…T08:15:30" plus ".000Z"; truncating first leaves no fraction for ISO_LOCAL_DATE_TIME
        // to print, which would otherwise produce ".789.000Z".
        String asString = zonedDateTime
                .truncatedTo(ChronoUnit.SECONDS)
                .withZoneSameInstant(ZoneOffset.UTC)
                .format(DateTimeFormatter.ISO_LOCAL_DATE_TIME) + ".000Z";
        return new JsonPrimitive(asString);
    }
}
