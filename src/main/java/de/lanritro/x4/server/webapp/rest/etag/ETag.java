/*
 * Wraps an entity id for HTTP caching. checkModified compares the id with the request's
 * If-None-Match header, and addToResponse or addToResponseBuilder send it as the ETag header. With
 * a null id, checkModified always reports the entity as modified and the add methods send nothing.
 */
package de.lanritro.x4.server.webapp.rest.etag;

import java.util.Objects;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.ws.rs.core.EntityTag;
import javax.ws.rs.core.HttpHeaders;
import javax.ws.rs.core.Response;

/**
 * An entity tag of a response. A tag without id (nothing known about the entity yet) never matches,
 * so the entity always counts as modified and no tag is sent.
 */
public final class ETag {

	private final String id;

	private ETag(String id) {
		this.id = id;
	}

	public static ETag wrapId(String id) {
		return new ETag(id);
	}

	/**
	 * True unless the request's If-None-Match header names this tag (or is "*").
	 */
	public boolean checkModified(HttpServletRequest request) {
		if (id == null) {
			return true;
		}
		// A request without the header always counts as modified.
		String ifNoneMatch = request.getHeader(HttpHeaders.IF_NONE_MATCH);
		if (ifNoneMatch == null) {
			return true;
		}
		// Each comma-separated candidate is trimmed and stripped of a weak W/ prefix and of its
		// quotes, then compared. E.g. the header W/"abc", "def" with id def fails on abc and
		// matches def, giving false.
		for (String candidate : ifNoneMatch.split(",")) {
			String tag = candidate.trim();
			if (tag.equals("*")) {
				return false;
			}
			if (tag.startsWith("W/")) {
				tag = tag.substring(2);
			}
			// Requiring a length of at least 2 keeps a lone quote character from reaching
			// substring(1, 0), which would throw.
			if (tag.length() >= 2 && tag.startsWith("\"") && tag.endsWith("\"")) {
				tag = tag.substring(1, tag.length() - 1);
			}
			if (tag.equals(id)) {
				return false;
			}
		}
		return true;
	}

	public void addToResponse(HttpServletResponse response) {
		if (id != null) {
			// Quotes the id by hand to form a strong tag, e.g. "abc".
			response.setHeader(HttpHeaders.ETAG, "\"" + id + "\"");
		}
	}

	public void addToResponseBuilder(Response.ResponseBuilder responseBuilder) {
		if (id != null) {
			// EntityTag takes the unquoted id; the JAX-RS runtime adds the quotes when it writes
			// the header.
			responseBuilder.tag(new EntityTag(id));
		}
	}

	@Override
	public int hashCode() {
		return Objects.hashCode(id);
	}

	@Override
	public boolean equals(Object obj) {
		// Two tags without an id are equal.
		return obj instanceof ETag && Objects.equals(id, ((ETag) obj).id);
	}

	@Override
	public String toString() {
		return "ETag [id=" + id + "]";
	}
}
