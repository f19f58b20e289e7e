/*
 * Stand-in for the host's process result: the host program is not part of this module.
 */
package de.lanritro.integration.server.api;

import de.lanritro.integration.util.x4documents.X4Document;

public class Result {

    private final X4Document resultDocument;

    public Result(X4Document resultDocument) {
        this.resultDocument = resultDocument;
    }

    /**
     * The output document of the process.
     */
    public X4Document getResultAsX4Document() {
        return resultDocument;
    }
}
