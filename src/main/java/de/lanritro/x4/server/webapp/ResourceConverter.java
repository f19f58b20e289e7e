/*
 * A single-method hook, usable as a lambda, that replaces the stream of a resource with the stream
 * actually sent.
 */
package de.lanritro.x4.server.webapp;

import java.io.IOException;
import java.io.InputStream;

/**
 * Converts a resource before it is sent, e.g. to theme a stylesheet. The converter owns the input
 * stream; the input is null when the resource does not exist, and a null result is answered with 404.
 */
@FunctionalInterface
public interface ResourceConverter {

	InputStream convert(InputStream input) throws IOException;
}
