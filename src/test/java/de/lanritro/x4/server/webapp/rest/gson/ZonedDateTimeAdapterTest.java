/*
 * Checks that the Gson adapter registered for ZonedDateTime writes a +02:00 time as a UTC string
 * whose fraction is zeroed, and that reading that string back gives the same instant without its
 * nanoseconds.
 */
package de.lanritro.x4.server.webapp.rest.gson;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import org.junit.jupiter.api.Test;

import java.time.ZoneOffset;
import java.time.ZonedDateTime;

import static org.junit.jupiter.api.Assertions.assertEquals;

class ZonedDateTimeAdapterTest {

    private final Gson gson = new GsonBuilder()
            .registerTypeAdapter(ZonedDateTime.class, new ZonedDateTimeAdapter())
            .create();

    @Test
    void writesUtcWithoutFractionsAndReadsItBack() {
        // 10:15:30 at +02:00 is 08:15:30 UTC, the time the expected string holds; the 789 ms
        // fraction is what comes out as ".000".
        ZonedDateTime time = ZonedDateTime.of(2024, 5, 1, 10, 15, 30, 789_000_000, ZoneOffset.ofHours(2));

        String json = gson.toJson(time);
        assertEquals("\"2024-05-01T08:15:30.000Z\"", json);

        ZonedDateTime back = gson.fromJson(json, ZonedDateTime.class);
        // Compared as instants, so the zone of the value read back does not matter; withNano(0)
        // matches the fraction the writer dropped.
        assertEquals(time.withNano(0).toInstant(), back.toInstant());
    }
}
