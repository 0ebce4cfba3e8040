/*
 * Part of the backend replacement that stands in for the app's server: one JSON reply, keyed as
 * the app's resp classes read it (state, exception and the endpoint's own fields).
 */
package server;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

public class Reply {

	final Map<String, Object> body = new LinkedHashMap<String, Object>();

	public static Reply ok() {
		Reply reply = new Reply();
		reply.body.put("state", Boolean.TRUE);
		return reply;
	}

	public static Reply fail(String message) {
		Reply reply = new Reply();
		reply.body.put("state", Boolean.FALSE);
		reply.body.put("exception", message);
		return reply;
	}

	public Reply put(String name, Object value) {
		body.put(name, value);
		return this;
	}

	/** A list field: sent as [] when there is nothing, never null. */
	public Reply list(String name, Collection<?> items) {
		body.put(name, items == null ? new ArrayList<Object>() : items);
		return this;
	}
}
