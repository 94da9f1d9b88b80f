package forumstub;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the forum server, which cannot be had here: reads the device string that the app
 * sends in the User-Agent1 header (WebLinkRouter.buildQueryString).
 * <p>
 * The app Base64-encodes "sid=...&amp;dt=51&amp;...&amp;login=&lt;user id&gt;&amp;...&amp;nickname=...",
 * takes the first 3 characters of the result and inserts 3 random characters after every
 * occurrence of them (String.replace). Reading it back removes those insertions and decodes.
 */
final class DeviceString {

	/** Header name used by the app. */
	static final String HEADER = "User-Agent1";

	private final Map<String, String> fields;

	private DeviceString(Map<String, String> fields) {
		this.fields = fields;
	}

	/**
	 * Parses a header value.
	 */
	static DeviceString parse(String header) {
		Map<String, String> fields = new HashMap<String, String>();
		for (String piece : WireCodec.decode(removeInsertions(header)).split("&")) {
			int eq = piece.indexOf('=');
			if (eq > 0) {
				fields.putIfAbsent(piece.substring(0, eq), piece.substring(eq + 1));
			}
		}
		return new DeviceString(fields);
	}

	/**
	 * Undoes String.replace(p, p + 3 random characters) where p is the first 3 characters: the
	 * random characters only ever follow a whole occurrence of p, so scanning left to right and
	 * skipping 3 characters after each occurrence restores the original exactly.
	 */
	static String removeInsertions(String value) {
		if (value.length() < 6) {
			return value;
		}
		String prefix = value.substring(0, 3);
		StringBuilder out = new StringBuilder(value.length());
		int i = 0;
		while (i < value.length()) {
			if (value.startsWith(prefix, i)) {
				out.append(prefix);
				i += 6;
			} else {
				out.append(value.charAt(i));
				i++;
			}
		}
		return out.toString();
	}

	/**
	 * The caller: the login field (a user id), "" when logged out.
	 */
	String caller() {
		return fields.get("login");
	}
}
