/*
 * Shared base for running backend calls. It gives access to the engine singleton and a fresh empty
 * context map per call, runs a workflow addressed as a user id plus a workflow path, and resolves
 * a process name relative to a web app into a Java target or a repository location.
 */
package de.lanritro.x4.server.webapp.rest;

import de.lanritro.integration.server.api.Result;
import de.lanritro.integration.server.iXserv;
import de.lanritro.integration.util.x4documents.X4Document;
import de.lanritro.x4.server.shared.project.beans.RepositoryPath;
import de.lanritro.x4.server.webapp.WebAppConfigController;
import de.lanritro.x4.server.webapp.exception.WebAppNotFoundException;
import de.lanritro.x4.server.webapp.runtime.WebAppRuntime;

import java.rmi.RemoteException;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

public abstract class X4EngineExecution {
	public static final String PROPERTY_SUBJECT = "AUTH_SUBJECT";
	public static final String PROPERTY_CUSTOM_TOKEN = "AUTH_CUSTOM_TOKEN";

	public static final String JAVA_EXECUTION_PREFIX = "java:";
	public static final String PROCESS_FOLDER = "Services/Processes";
	/**
	 * Group 1 is everything before the first slash, and group 2 is everything after it, including
	 * any further slashes.
	 */
	protected static final String X4DB_PATH_PATTERN = "^([^/]+)/(.*)$";
	
	protected static iXserv getEngine() {
		return iXserv.INSTANCE;
	}
	
	protected Map<String, Object> createEngineContext() {
		return new HashMap<String, Object>();
	}
	
	protected Result executeProcess(String url, X4Document input, Map<String, Object> engineContext) throws RemoteException {
		// first path segment is the user id, the rest is the workflow name
		String userId = url.replaceAll(X4DB_PATH_PATTERN, "$1");
		// Example: "u1/Services/Processes/calc" gives userId "u1" and workflowName
		// "Services/Processes/calc"; a url without a slash does not match, so both values stay the
		// whole url.
		String workflowName = url.replaceAll(X4DB_PATH_PATTERN, "$2");
		
		return getEngine().executeWorkflow(userId, workflowName, engineContext, input);
	}

	protected BackendCallInformation getProcessLocation(WebAppRuntime appRuntime, String processRelative) {
		BackendCallInformation.CallType type;
		String location;
			
		// Example: "java:com.example.Calc" gives CallType.java with location "com.example.Calc",
		// and the web app project is not looked up.
		if (processRelative.startsWith(JAVA_EXECUTION_PREFIX)) {
			type = BackendCallInformation.CallType.java;
			location = processRelative.substring(JAVA_EXECUTION_PREFIX.length());
		} else {
			Optional<RepositoryPath> appProjectPath = WebAppConfigController.INSTANCE.getAppProjectPath(appRuntime);
			// Only non-Java processes need the app's project, so a web app without a project path
			// fails here with WebAppNotFoundException.
			if (!appProjectPath.isPresent()) {
				throw new WebAppNotFoundException(appRuntime.getWebAppName());
			}
			type = BackendCallInformation.CallType.x4process;
			// Example: if toX4dbPathString gives "repo/proj", both "calc" and "/calc" resolve to
			// "repo/proj/Services/Processes/calc", because a missing leading slash is added.
			location = appProjectPath.get().toX4dbPathString() + "/" + PROCESS_FOLDER + (processRelative.startsWith("/") ? processRelative : "/"+processRelative);
		}

		return new BackendCallInformation(type, location);
	}
}
