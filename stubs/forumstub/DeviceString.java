package forumstub;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the forum server, which cannot be had here: reads the device string that the app
 * sends in the User-Agent1 header (WebLinkRouter.buildQueryString).
 * <p>
 * The app Base64-encodes "sid=...&amp;dt=51&amp;...&amp;login=&lt;user id&gt;&amp;...&amp;nickname=...",
 * takes the first 3 characters of the result and inserts 3 random characters after every
 * occurrence of them (String.replace). Reading it back removes those insertions and decodes. The
 * unencrypted form ("0" + Base64) is accepted too.
 */
final class DeviceString {

	/** Header name used by the app. */
	static final String HEADER = "User-Agent1";

	private final Map<String, String> fields;

	private DeviceString(Map<String, String> fields) {
		this.fields = fields;
	}

	/**
	 * Parses a header value; a missing or unreadable header gives an empty device string.
	 */
	static DeviceString parse(String header) {
		if (header == null || header.trim().length() == 0) {
			return new DeviceString(Collections.<String, String>emptyMap());
		}
		String value = header.trim();
		String[] candidates = new String[] {
				WireCodec.decode(removeInsertions(value)),
				value.startsWith(WireCodec.ANSWER_PREFIX) ? WireCodec.decode(value.substring(1)) : null,
				WireCodec.decode(value),
				value };
		for (int i = 0; i < candidates.length; i++) {
			String text = candidates[i];
			if (text != null && (text.startsWith("sid=") || text.contains("&login="))) {
				return new DeviceString(splitFields(text));
			}
		}
		return new DeviceString(Collections.<String, String>emptyMap());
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
	 * Splits "k=v&amp;k=v". Values are not URL-encoded by the app, so a piece without a plain key
	 * (e.g. an '&amp;' inside the browser user agent) is joined back to the value before it. The
	 * first occurrence of a key wins.
	 */
	private static Map<String, String> splitFields(String text) {
		Map<String, String> map = new LinkedHashMap<String, String>();
		String lastKey = null;
		String[] pieces = text.split("&", -1);
		for (int i = 0; i < pieces.length; i++) {
			String piece = pieces[i];
			int eq = piece.indexOf('=');
			String key = eq > 0 ? piece.substring(0, eq) : null;
			if (key != null && isPlainKey(key) && !map.containsKey(key)) {
				map.put(key, piece.substring(eq + 1));
				lastKey = key;
			} else if (lastKey != null) {
				map.put(lastKey, map.get(lastKey) + "&" + piece);
			}
		}
		return map;
	}

	private static boolean isPlainKey(String key) {
		for (int i = 0; i < key.length(); i++) {
			char c = key.charAt(i);
			if (!((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9') || c == '_')) {
				return false;
			}
		}
		return true;
	}

	/**
	 * One field of the device string, or "" when absent.
	 */
	String field(String name) {
		String value = fields.get(name);
		return value == null ? "" : value;
	}

	/**
	 * The caller: the login field (a user id), "" when logged out or without a device string.
	 */
	String caller() {
		return field("login").trim();
	}

	/**
	 * The caller's nickname as the app sent it, "" when absent.
	 */
	String nickname() {
		return field("nickname");
	}
}
