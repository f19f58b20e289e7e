/*
 * Wraps a byte array as a service response. Both the constructor and the setter keep the array by
 * reference, so later writes to it change what this response holds.
 */
package de.lanritro.x4.server.webapp.rest.beans;

/**
 * The answer of a Java backend that delivers a document or a file: the bytes are sent to the client
 * as they are.
 */
public class BinaryResponse extends ServiceResponse {

	private byte[] bytes;

	public BinaryResponse() {
	}

	public BinaryResponse(byte[] bytes) {
		this.bytes = bytes;
	}

	public byte[] getBytes() {
		return bytes;
	}

	public void setBytes(byte[] bytes) {
		this.bytes = bytes;
	}
}
