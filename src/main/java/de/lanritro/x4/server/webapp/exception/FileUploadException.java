package de.lanritro.x4.server.webapp.exception;

/**
 * Exception, die geworfen wird, wenn zur Verarbeitung eines hochgeladenen Files ein internes Problem auftritt und die Verarbeitung nicht fortgesetzt werden
 * kann.
 */
public class FileUploadException extends RuntimeException {

	private static final long serialVersionUID = 5721465367959534854L;

	/**
	 * Unchecked, and only the message describes the failure; no cause is kept.
	 */
	public FileUploadException(String msg) {
		super(msg);
	}
}
