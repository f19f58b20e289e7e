/*
 * Holds a model and the instant it was last modified in final fields, readable as an Instant or as
 * epoch milliseconds; the runtime containers extend it.
 */
package de.lanritro.x4.server.webapp.runtime.model;

import java.time.Instant;

public class WebAppRuntimeModel<M> {
    private final M model;
    private final Instant lastModified;


    public WebAppRuntimeModel(final M model, final Instant lastModified) {

        this.model = model;
        this.lastModified = lastModified;
    }


    public M getModel() {

        return model;
    }


    public long getLastModifiedAsEpochMillis() {

        return lastModified.toEpochMilli();
    }
    
    public Instant getLastModified(){
        return lastModified;
    }
}
