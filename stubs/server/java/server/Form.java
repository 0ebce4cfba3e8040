/*
 * Part of the backend replacement that stands in for the app's server: the parameters of one
 * form POST. The app sends name=value&name=value with the values NOT URL-encoded, so nothing is
 * decoded here ('+' and '%' stay as sent). Its two uploads (profile, courier application) come as
 * multipart/form-data instead.
 */
package server;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Form {

	private final Map<String, String> values = new LinkedHashMap<String, String>();
	private final Map<String, byte[]> files = new LinkedHashMap<String, byte[]>();
	Account account;

	/**
	 * Splits on '&' and on the first '='. A piece starts a new parameter only when its name is one
	 * of the route's keys (any plain name when the route names none) and was not seen before (no
	 * request sends a name twice); otherwise it belongs to the value before it, whose text held
	 * the '&' (e.g. a crash log).
	 */
	static Form parse(String body, Set<String> keys) {
		Form form = new Form();
		String last = null;
		for (String piece : body.split("&", -1)) {
			int eq = piece.indexOf('=');
			String name = eq < 0 ? null : piece.substring(0, eq);
			boolean starts = name != null && !form.values.containsKey(name)
					&& (keys.isEmpty() ? name.matches("[A-Za-z_][A-Za-z0-9_]*") : keys.contains(name));
			if (starts) {
				form.values.put(name, piece.substring(eq + 1));
				last = name;
			} else if (last != null) {
				form.values.put(last, form.values.get(last) + "&" + piece);
			}
		}
		return form;
	}

	/**
	 * A multipart/form-data body, one char per byte (ISO-8859-1): the first line is the boundary. A
	 * text part gives its text (UTF-8); a file part gives its file name, and its bytes to file().
	 */
	static Form parseMultipart(String body) {
		Form form = new Form();
		int eol = body.indexOf("\r\n");
		if (eol < 0) {
			return form;
		}
		Pattern name = Pattern.compile("\\bname=\"([^\"]*)\"");
		Pattern fileName = Pattern.compile("filename=\"([^\"]*)\"");
		String[] parts = ("\r\n" + body).split(Pattern.quote("\r\n" + body.substring(0, eol)), -1);
		for (String part : parts) {
			int headersEnd = part.indexOf("\r\n\r\n");
			if (!part.startsWith("\r\n") || headersEnd < 0) {
				continue;
			}
			String headers = part.substring(2, headersEnd);
			byte[] content = part.substring(headersEnd + 4).getBytes(StandardCharsets.ISO_8859_1);
			Matcher n = name.matcher(headers);
			if (n.find()) {
				Matcher f = fileName.matcher(headers);
				if (f.find()) {
					form.values.put(n.group(1), new String(f.group(1).getBytes(StandardCharsets.ISO_8859_1),
							StandardCharsets.UTF_8));
					form.files.put(n.group(1), content);
				} else {
					form.values.put(n.group(1), new String(content, StandardCharsets.UTF_8));
				}
			}
		}
		return form;
	}

	/** The bytes of the file part of that name, or null when none was sent. */
	public byte[] file(String name) {
		return files.get(name);
	}

	/** The value as sent, or null when absent or sent as the text "null". */
	public String get(String name) {
		String value = values.get(name);
		return "null".equals(value) ? null : value;
	}

	/** The value, or "" when absent. */
	public String text(String name) {
		String value = get(name);
		return value == null ? "" : value;
	}

	/** The value; refuses the call with the message when it is absent or blank. */
	public String need(String name, String message) {
		String value = get(name);
		if (value == null || value.trim().isEmpty()) {
			throw new Failure(message);
		}
		return value;
	}

	/** The value as a whole number, or the default when absent or bad. */
	public int number(String name, int otherwise) {
		return Values.number(text(name), otherwise);
	}

	/** The value as a coordinate, or null when absent or bad. */
	public Double coordinate(String name) {
		return Values.coordinate(text(name));
	}

	/** All parameters as sent. */
	public Map<String, String> asMap() {
		return Collections.unmodifiableMap(new LinkedHashMap<String, String>(values));
	}

	/** The account named by accountID/passWord (already checked), or null when none was sent. */
	public Account account() {
		return account;
	}

	/** The caller's account; refuses the call when the caller is not logged in. */
	public Account requireAccount() {
		if (account == null) {
			throw new Failure("请先登录");
		}
		return account;
	}
}
