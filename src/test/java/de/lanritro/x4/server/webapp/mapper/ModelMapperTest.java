/*
 * Checks that copying a model onto its client class fails when the model has a property the client
 * lacks, unless that field is marked OnlyModel. A marked field is skipped and the shared
 * properties are still copied.
 */
package de.lanritro.x4.server.webapp.mapper;

import de.lanritro.x4.server.shared.reflection.OnlyModel;
import de.lanritro.x4.server.webapp.mapper.exception.ClientModelPropertyNotFoundException;

import java.util.Collections;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ModelMapperTest {

    private final ModelMapper mapper = new ModelMapper(Collections.emptyList(), null);

    @Test
    void modelPropertyWithoutClientFieldNeedsTheModelOnlyMark() {
        Unmarked unmarked = new Unmarked();
        unmarked.setName("a");
        // Unmarked adds secret, which Client has no property for, and the exception message names
        // that property.
        ClientModelPropertyNotFoundException e = assertThrows(ClientModelPropertyNotFoundException.class,
                () -> mapper.migrateObject(unmarked, new Client()));
        assertTrue(e.getMessage().contains("secret"), e.getMessage());

        Marked marked = new Marked();
        marked.setName("b");
        Client client = new Client();
        // Marked adds the same field with OnlyModel, so migration goes through and name is copied
        // across.
        mapper.migrateObject(marked, client);
        assertEquals("b", client.getName());
    }

    public static class Client {
        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * Both models subclass Client, so they share name with its getter and setter, and only the
     * marking of secret differs between them.
     */
    public static class Unmarked extends Client {
        private String secret;

        public String getSecret() {
            return secret;
        }

        public void setSecret(String secret) {
            this.secret = secret;
        }
    }

    public static class Marked extends Client {
        @OnlyModel
        private String secret;

        public String getSecret() {
            return secret;
        }

        public void setSecret(String secret) {
            this.secret = secret;
        }
    }
}
