package forumstub;

import com.renrelix.android.fw2.utils.JsonUtils;
import com.renrelix.android.fw2.utils.StringUtils;

/**
 * Stand-in for the forum server, which cannot be had here: the text encoding shared with the app,
 * done by the app's own helpers. Answers of IOS/index.php are wrapped as "0" + Base64 of the JSON,
 * and the app sends posted content and its device string Base64-encoded.
 */
final class WireCodec {

	/**
	 * Wraps a JSON answer the way the app unwraps it: "0" followed by the Base64 of the text.
	 */
	@SuppressWarnings("deprecation")
	static String wrapAnswer(String json) {
		return JsonUtils.wrapWithRandom("0", 0, json);
	}

	/**
	 * Decodes Base64 text to a string in the platform default charset, as the app does; null when
	 * the text is not Base64.
	 */
	static String decode(String encoded) {
		try {
			return StringUtils.decodeString(encoded);
		} catch (IllegalArgumentException e) {
			return null;
		}
	}
}
