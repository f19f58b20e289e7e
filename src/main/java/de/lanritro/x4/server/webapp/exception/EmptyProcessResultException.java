/*
 * Reports that a process referenced at a location in the wad produced an empty result, quoting
 * that location in the message.
 */
package de.lanritro.x4.server.webapp.exception;

public class EmptyProcessResultException extends WebAppConfigurationException {

    private static final long serialVersionUID = -2091912543881129998L;

    public EmptyProcessResultException(String processLocation) {
        super("The process defined in the wad at location " + processLocation + " resulted in an empty result. Maybe the location points to a non existing process.");
    }
}
