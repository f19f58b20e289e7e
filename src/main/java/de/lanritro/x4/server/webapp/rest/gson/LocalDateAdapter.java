/*
 * Gson adapter that writes a LocalDate as an ISO date string of the form yyyy-MM-dd and parses
 * such strings back.
 */
package de.lanritro.x4.server.webapp.rest.gson;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

public class LocalDateAdapter
        implements JsonSerializer<LocalDate>,
        JsonDeserializer<LocalDate> {

    @Override
    public LocalDate deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) {
        String asString = jsonElement.getAsString();
        // ISO_DATE also accepts a trailing offset such as "+01:00", which is dropped; a malformed
        // string makes parse throw a DateTimeParseException that reaches Gson's caller.
        return LocalDate.parse(asString, DateTimeFormatter.ISO_DATE);
    }

    @Override
    public JsonElement serialize(LocalDate localDate, Type type, JsonSerializationContext jsonSerializationContext) {
        String asString = localDate.format(DateTimeFormatter.ISO_DATE);
        return new JsonPrimitive(asString);
    }
}
