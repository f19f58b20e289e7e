/*
 * Signals that an app has no data protection statement available, naming the app in the message.
 */
package de.lanritro.x4.server.webapp.exception;

public class DataProtectionStatementNotFoundException extends NotFoundException {

	static final long serialVersionUID = -2599916742500729006L;

	public DataProtectionStatementNotFoundException(String app) {
		super("Data Protection Statement for app with name " + app + " is not available");
	}

}
