/*
 * Immutable pair telling executeRequest and executeBinaryRequest whether to run an X4 process or
 * the java backend, and where.
 */
package de.lanritro.x4.server.webapp.rest;

public class BackendCallInformation {

	public static enum CallType {
		x4process, java
	};

	private CallType type;
	private String location;

	public BackendCallInformation(CallType type, String location) {
		this.type = type;
		this.location = location;
	}

	public CallType getType() {
		return type;
	}

	public String getLocation() {
		return location;
	}
}
