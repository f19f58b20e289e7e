/*
 * Stand-in for the host's process engine: the host program is not part of this module. The licence
 * is refused, so no process runs here. Tests put their own engine (a subclass) into INSTANCE.
 */
package de.lanritro.integration.server;

import de.lanritro.integration.server.api.Result;
import de.lanritro.integration.server.license.model.InvalidLicenseException;
import de.lanritro.integration.util.x4documents.X4Document;

import java.rmi.RemoteException;
import java.util.Map;

public class iXserv {

    /**
     * The engine in use; settable, so a test can plug in its own.
     */
    public static iXserv INSTANCE = new iXserv();

    public iXserv() {
    }

    /**
     * Runs the workflow of the given user with the input document and returns its output
     * document. The stand-in's licence is refused, so it always throws.
     */
    public Result executeWorkflow(String userId, String workflowName, Map<String, Object> engineContext, X4Document input)
            throws RemoteException {
        throw new InvalidLicenseException("No valid licence: the process " + userId + "/" + workflowName + " was not run.");
    }
}
